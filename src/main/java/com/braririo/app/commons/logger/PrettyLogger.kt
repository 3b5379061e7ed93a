/*
 * Deprecated Logger that forwards to Timber's static calls without setting a tag. Analytics bodies
 * go out at info level, time does nothing, and l splits long messages before logging them at debug
 * level.
 */
package com.braririo.app.commons.logger

import timber.log.Timber

@Deprecated("")
class PrettyLogger : Logger {

    override fun time(message: String) {

    }

    override fun l(message: String) {
        largeLog(message)
    }

    override fun analytics(body: String) {
        Timber.i(body)
    }

    override fun d(message: String, vararg objects: Any) {
        Timber.d(message, *objects)
    }

    override fun d(t: Throwable) {
        Timber.d(t)
    }

    override fun d(t: Throwable, message: String, vararg objects: Any) {
        d(message, *objects)
    }

    override fun e(message: String, vararg objects: Any) {
        Timber.e(message, *objects)
    }

    override fun e(t: Throwable) {
        Timber.e(t)
    }

    override fun e(t: Throwable, message: String, vararg objects: Any) {
        Timber.e(t, message, *objects)
    }

    override fun i(message: String, vararg objects: Any) {
        Timber.i(message, *objects)
    }

    // Splits content into 4000-char chunks to fit logcat's line limit
    private fun largeLog(content: String) {
        if (content.length > 4000) {
            d(content.substring(0, 4000))
            largeLog(content.substring(4000))
        } else {
            Timber.d(content)
        }

    }



}
