/*
 * Null checks in three forms: extension functions, an extension property and top-level functions.
 * The JvmName annotations keep their Java names apart.
 */
package com.braririo.kosmo

fun Any?.isNotNull(): Boolean = this != null

fun Any?.isNull(): Boolean = this == null

@get:JvmName("isNullProperty")
val Any?.isNull: Boolean
    get() = this == null

@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean = value.isNotNull()

@JvmName("isNullValue")
fun isNull(value: Any?): Boolean = value.isNull()
