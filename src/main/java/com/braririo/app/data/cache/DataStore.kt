/*
 * Contract only; every parameter here is nullable, leaving null handling to each implementation.
 */
package com.braririo.app.data.cache

/**
 * Key-value store of models.
 */
interface DataStore {

    fun put(key: String?, model: Any?): Boolean

    fun get(key: String?, className: Class<*>?): Any?

    fun delete(key: String?)

    fun clear()

    fun contains(key: String?): Boolean
}
