/*
 * Maps a number to value times 1217 plus 7, so 3 becomes 3658; large inputs wrap on overflow.
 */
package com.braririo.core.app.commons.extensions

internal fun Int.toRandomPin(): Int = (this * 1217) + 7
internal fun Long.toRandomPin(): Long = (this * 1217) + 7
