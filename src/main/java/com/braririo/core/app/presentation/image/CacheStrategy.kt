/*
 * Enumerates cache choices, each carrying a fixed integer id.
 */
package com.braririo.core.app.presentation.image

enum class CacheStrategy(val id: Int) {
    ALL(0),
    NONE(1),
    DATA(2),
    RESOURCE(3),
    AUTOMATIC(4)
}
