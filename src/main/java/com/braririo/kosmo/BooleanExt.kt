package com.braririo.kosmo

/**
 * The value when the condition holds, else null, so `cond.then(a) ?: b` reads as a ternary.
 */
infix fun <T> Boolean.then(value: T): T? = if (this) value else null

/**
 * The block runs only when the condition holds. A null result from the block looks the same as a
 * false condition.
 */
infix fun <T> Boolean.then(block: () -> T): T? = if (this) block() else null

@JvmName("thenValue")
fun <T> then(condition: Boolean, value: T): T? = condition.then(value)

@JvmName("thenBlock")
fun <T> then(condition: Boolean, block: () -> T): T? = condition.then(block)

/**
 * Runs the block on the receiver when it is not null; the block's result, or null.
 */
fun <R> Int?.then(block: Int.() -> R): R? = this?.block()

fun <R> String?.then(block: String.() -> R): R? = this?.block()

/**
 * Inline, so the block may return from the calling function. Otherwise it behaves like
 * then(block).
 */
inline fun <T> Boolean.whenTrue(block: () -> T): T? = if (this) block() else null
