/*
 * Logger implementation that tags every message with the calling app class, method and line. The
 * tag is found by walking a fresh stack trace on each call. The d, e and i calls set that tag on
 * Timber for the one message and forward the arguments. time writes straight to android Log with
 * the same tag and tracks the gap between its own calls through lastLogTime.
 */
package com.braririo.app.commons.logger

import android.os.Build
import android.os.SystemClock
import android.util.Log
import timber.log.Timber
import java.util.regex.Matcher
import java.util.regex.Pattern

class LoggerImpl : Logger {

    private var lastLogTime: Long = 0

    init {
        init()
    }

    override fun time(message: String) {
        // The first call logs a lag of 0. For example, calls at 1000 ms and 1350 ms of elapsed
        // realtime make the second log "LogTime: 350 - message". Only time updates lastLogTime, so
        // other log calls do not reset the interval.
        val lag: Long = if (lastLogTime != 0L) {
            SystemClock.elapsedRealtime() - lastLogTime
        } else 0
        Log.i(getCustomTag(), String.format("LogTime: %s - %s", lag, message))
        lastLogTime = SystemClock.elapsedRealtime()
    }


    override fun l(message: String) {}


    override fun analytics(body: String) {}


    override fun d(message: String, vararg objects: Any) {
        Timber.tag(getCustomTag()).d(message, *objects)
    }


    override fun d(throwable: Throwable) {
        Timber.tag(getCustomTag()).d(throwable)
    }

    override fun d(throwable: Throwable, message: String, vararg objects: Any) {
        Timber.tag(getCustomTag()).d(throwable, message, *objects)
    }


    override fun e(message: String, vararg objects: Any) {
        Timber.tag(getCustomTag()).e(message, *objects)
    }


    override fun e(throwable: Throwable) {
        Timber.tag(getCustomTag()).e(throwable)
    }


    override fun e(throwable: Throwable, message: String, vararg objects: Any) {
        Timber.tag(getCustomTag()).e(throwable, message, *objects)
    }


    override fun i(message: String, vararg objects: Any) {
        Timber.tag(getCustomTag()).i(message, *objects)
    }

    fun init() {}

    // Tag from the first app stack frame outside the logger itself
    private fun getCustomTag(): String {
        val stackTrace = Throwable().stackTrace
        for (element in stackTrace) {
            // The first frame that is in the com.braririo package and not in LoggerImpl is the
            // caller; a non-app caller gives "Unknown".
            if (isBraririoClass(element) && !isLoggerClass(element)) {
                return buildTag(element)
            }
        }
        return "Unknown"
    }

    /**
     * Produces tags such as "[C:FooActivity] [M:onCreate] [L:42]" from the element's simplified
     * class name, method and line.
     */
    private fun buildTag(stackTraceElement: StackTraceElement): String {
        return String.format(
            "[C:%s] [M:%s] [L:%s]",
            createStackElementTag(stackTraceElement),
            stackTraceElement.methodName,
            stackTraceElement.lineNumber
        )
    }


    /**
     * Matches by substring, so any class name containing "LoggerImpl", including nested or lambda
     * classes of this one, is skipped as a caller.
     */
    private fun isLoggerClass(stackTraceElement: StackTraceElement): Boolean {
        val className: String = stackTraceElement.className
        return className.contains("LoggerImpl")
    }


    private fun isBraririoClass(stackTraceElement: StackTraceElement): Boolean {
        return stackTraceElement.className.startsWith("com.braririo")
    }

    companion object {
        /**
         * Matches one or more trailing "$digits" groups, the suffixes of anonymous and numbered
         * inner classes. For example, "Foo$1$2" is reduced to "Foo" before the package is
         * stripped.
         */
        private val PATTERN_CLASS = Pattern.compile("(\\$\\d+)+$")
    }

    private val MAX_TAG_LENGTH = 23


    private fun createStackElementTag(element: StackTraceElement): String {
        var tag: String = element.className
        val m: Matcher = PATTERN_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }
        // Keeps only the simple class name, for example "com.braririo.a.FooActivity$1" becomes
        // "FooActivity".
        tag = tag.substring(tag.lastIndexOf('.') + 1)
        // Names longer than 23 characters are cut to their first 23 only on releases older than N;
        // newer releases keep the full name.
        if (tag.length > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag = tag.substring(0, MAX_TAG_LENGTH)
        }
        return tag
    }
}
