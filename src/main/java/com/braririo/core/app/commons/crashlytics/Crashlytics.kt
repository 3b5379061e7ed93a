/*
 * Declares a crash-reporting contract whose default methods only write to CoreManager.logger:
 * exceptions go out as warnings, and user ids and custom keys as info lines, with each key passed
 * through showLog. Implementations supply init, log and handledGeofenceException, and can call
 * super to keep these log lines.
 */
package com.braririo.core.app.commons.crashlytics

import com.braririo.core.CoreManager

interface Crashlytics {
    fun init(isTest: Boolean, isDebug: Boolean)
    fun log(message: String)
    /**
     * A null message becomes an Exception reading "Unknown error", so a warning is logged in every
     * case.
     */
    fun recordException(msg: String?) {
        CoreManager.logger.w(Exception(msg ?: "Unknown error"))
    }
    fun recordException(throwable: Throwable) {
        CoreManager.logger.w(throwable)
    }
    fun setUserId(identifier: String) {
        CoreManager.logger.i("Analytics User id: $identifier")
    }
    fun setCustomKey(key: String, value: Boolean) {
        showLog(key, value)
    }
    fun setCustomKey(key: String, value: String) {
        showLog(key, value)
    }

    fun setCustomKey(key: String, value: Long) {
        showLog(key, value)
    }

    fun setCustomKey(key: String, value: Int) {
        showLog(key, value)
    }
    fun setCustomKey(key: String, value: Float) {
        showLog(key, value)
    }
    fun setCustomKey(key: String, value: Double) {
        showLog(key, value)
    }

    fun handledGeofenceException(e: Exception, geofenceName: String? = null)

    private fun showLog(key: String, value: Any?) {
        CoreManager.logger.i("Custom key: $key -> $value")
    }
}
