/*
 * Base class for Gson-backed converters, which share the Gson instance that CoreManager holds.
 */
package com.braririo.core.app.data.db.converters

import com.braririo.core.CoreManager
import com.google.gson.Gson

abstract class CoreBaseConverter<T> {
    protected val gson: Gson = CoreManager.gson
}
