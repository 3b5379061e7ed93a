/*
 * Implements DataStore on one SharedPreferences file. Values are stored as JSON strings via
 * `CoreManager.gson` and read back into the requested class. A single editor is reused for every
 * write, and each write commits synchronously.
 */
package com.braririo.app.data.cache

import android.content.Context
import android.content.SharedPreferences
import com.braririo.core.CoreManager

class SharedPrefDataStore(
    context: Context,
    fileName: String, mode: Int
) : DataStore {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(fileName, mode)
    private val editor: SharedPreferences.Editor = sharedPreferences.edit()

    override fun put(key: String?, model: Any?): Boolean {
        val data = CoreManager.gson.toJson(model)
        editor.putString(key, data)
        editor.commit()
        // Returns true regardless of what `commit` reports.
        return true
    }

    override fun get(key: String?, className: Class<*>?): Any? {
        val data = sharedPreferences.getString(key, null)

        // An absent key returns null without deserializing.
        if (data != null)
            return CoreManager.gson.fromJson<Any>(data, className)

        return null
    }

    override fun delete(key: String?) {
        editor.remove(key)
        editor.commit()
    }

    override fun clear() {
        editor.clear()
        editor.commit()
    }

    override fun contains(key: String?): Boolean {
        return sharedPreferences.contains(key)
    }

    companion object {

        const val PRIVATE_MODE = Context.MODE_PRIVATE
    }

}
