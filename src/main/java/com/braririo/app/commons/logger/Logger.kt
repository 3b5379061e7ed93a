/*
 * Declares signatures only: d and e each accept a message with vararg objects, a Throwable, or
 * both, while i takes only the message form and time, l and analytics one string.
 */
package com.braririo.app.commons.logger

/**
 * Logging contract of the app-side loggers (LoggerImpl, PrettyLogger).
 */
interface Logger {

    fun time(message: String)

    fun l(message: String)

    fun analytics(body: String)

    fun d(message: String, vararg objects: Any)

    fun d(t: Throwable)

    fun d(t: Throwable, message: String, vararg objects: Any)

    fun e(message: String, vararg objects: Any)

    fun e(t: Throwable)

    fun e(t: Throwable, message: String, vararg objects: Any)

    fun i(message: String, vararg objects: Any)
}
