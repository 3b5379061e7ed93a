/*
 * Declares the logging API that LoggerImpl implements. Most levels come in overloads that take an
 * explicit tag or let the implementation derive one from the caller, and some take a Throwable and
 * format arguments. The companion holds the tag-length limit and the class-suffix pattern that the
 * tag derivation uses.
 */
package com.braririo.core.app.commons.logger

import java.util.regex.Pattern

interface Logger {

    fun analytics(body: String)

    fun d(tag: String, message: String, vararg objects: Any?)

    fun d(message: String, vararg objects: Any?)

    fun d(t: Throwable)

    fun d(t: Throwable, message: String, vararg objects: Any?)

    fun e(tag: String, t: Throwable)

    fun e(tag: String, t: Throwable, message: String, vararg objects: Any?)

    fun e(message: String, vararg objects: Any?)

    fun e(t: Throwable)

    fun e(t: Throwable, message: String, vararg objects: Any?)

    fun i(tag: String, message: String, vararg objects: Any?)

    fun i(message: String, vararg objects: Any?)

    fun time(message: String)

    fun v(message: String, vararg objects: Any?)

    fun w(message: String, vararg objects: Any?)

    fun w(t: Throwable)

    fun wtf(t: Throwable)

    companion object {

        // LoggerImpl shortens tags to this length only on API levels below N.
        const val MAX_TAG_LENGTH = 23
        // Matches trailing numeric suffixes such as "$1$2" at the end of a class name; LoggerImpl
        // strips them before taking the simple name.
        val PATTERN_CLASS: Pattern = Pattern.compile("(\\$\\d+)+\$")
    }
}
