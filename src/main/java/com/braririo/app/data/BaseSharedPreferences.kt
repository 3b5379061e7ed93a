/*
 * Saves and loads objects of one model type as JSON in a private preferences file named after the
 * app package. A subclass fixes T by extending this class with a concrete type argument, and
 * `obtainClassType` reads that argument by reflection so that `get` can deserialize to it. Kotlin
 * initializes properties in declaration order, so `context` must come before the data store that
 * reads it through `fullFileName`.
 */
package com.braririo.app.data

import android.content.Context
import com.braririo.app.CityGuidesApplication
import com.braririo.app.data.cache.SharedPrefDataStore
import com.braririo.app.data.models.BaseModel
import java.lang.reflect.ParameterizedType

open class BaseSharedPreferences<T : BaseModel>(
    private val fileName: String,
    mode: Int
) {

    private val context: CityGuidesApplication = CityGuidesApplication.application
    private val sharedPreferencesDataStore: SharedPrefDataStore = initSharedPreferencesDataStore(mode)
    /**
     * Only works when the runtime class directly extends BaseSharedPreferences<Concrete>. Creating
     * the base class itself makes the generic superclass a plain Class, and the cast then throws
     * ClassCastException.
     */
    private val classType: Class<T> = obtainClassType()

    /**
     * The stored file is namespaced by package, e.g. "com.braririo.nyc" plus "." plus fileName.
     */
    private val fullFileName: String
        get() = context.packageName + "." + fileName

    private fun initSharedPreferencesDataStore(mode: Int): SharedPrefDataStore {
        return SharedPrefDataStore(context, fullFileName, mode)
    }

    @Suppress("UNCHECKED_CAST")
    private fun obtainClassType(): Class<T> {
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        return genericSuperclass.actualTypeArguments[0] as Class<T>
    }

    @Suppress("UNCHECKED_CAST")
    protected operator fun get(key: String?): T? {

        // Returns null when the key is absent.
        return sharedPreferencesDataStore.get(key, classType) as T?
    }

    /**
     * Accepts any object, but `get` deserializes to `classType`, so callers must store a T for a
     * key to read back.
     */
    protected fun put(key: String?, obj: Any?): Boolean {
        return sharedPreferencesDataStore.put(key, obj)
    }

    companion object {
        const val MODE = Context.MODE_PRIVATE
    }
}
