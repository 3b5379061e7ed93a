/*
 * Exception holding a list of error strings; its message is the list's toString, like [a, b].
 */
package com.braririo.core.app.data.repositories

data class OrchestralException(val errors: List<String>) : Exception(errors.toString())
