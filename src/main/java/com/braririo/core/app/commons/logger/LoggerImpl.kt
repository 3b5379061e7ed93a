/*
 * Implements Logger on top of Timber. Untagged calls read customTag, which walks a new stack trace
 * for the first com.braririo frame outside LoggerImpl and formats its class, method and line.
 * Tagged overloads pass the caller's tag through unchanged. Trees are planted only in init, when
 * CoreManager.debug is true and no tree exists yet; otherwise Timber has no tree to print to. The
 * only mutable state is lastLogTime, which time uses.
 */
package com.braririo.core.app.commons.logger

import android.os.Build
import android.os.SystemClock
import com.braririo.core.CoreManager
import timber.log.Timber

class LoggerImpl : Logger {
    private var lastLogTime: Long = 0

    // Tag built from the first app stack frame that is not the logger itself
    private val customTag: String
        get() {
            // This trace includes this getter's frame and the LoggerImpl method that called it, so
            // the contains("LoggerImpl") check is what skips past them to the real caller.
            for (stackTraceElement in Throwable().stackTrace) {
                if (isBraririoClass(stackTraceElement) && !isLoggerClass(stackTraceElement)) {
                    return buildTag(stackTraceElement)
                }
            }
            // Used when no frame in the trace belongs to a com.braririo class.
            return "Unknown"
        }

    init {
        if (CoreManager.debug && Timber.treeCount() == 0) {
            Timber.plant(CustomLogTree())
            Timber.tag(customTag)
        }
    }

    override fun analytics(body: String) {
        // The fixed "ANALYTICS" tag keeps these lines apart from the caller-derived tags.
        Timber.tag("ANALYTICS").d(body)
    }

    override fun d(message: String, vararg objects: Any?) {
        Timber.tag(customTag).d(message, *objects)
    }

    override fun d(tag: String, message: String, vararg objects: Any?) {
        Timber.tag(tag).d(message, *objects)
    }

    override fun d(t: Throwable) {
        Timber.tag(customTag).d(t)
    }

    override fun d(t: Throwable, message: String, vararg objects: Any?) {
        Timber.tag(customTag).d(t, message, *objects)
    }

    override fun e(message: String, vararg objects: Any?) {
        Timber.tag(customTag).e(message, *objects)
    }

    override fun e(tag: String, t: Throwable) {
        Timber.tag(tag).e(t)
    }

    override fun e(t: Throwable) {
        Timber.tag(customTag).e(t)
    }

    override fun e(t: Throwable, message: String, vararg objects: Any?) {
        Timber.tag(customTag).e(t, message, *objects)
    }

    override fun e(tag: String, t: Throwable, message: String, vararg objects: Any?) {
        Timber.tag(tag).e(t, message, *objects)
    }

    override fun i(tag: String, message: String, vararg objects: Any?) {
        Timber.tag(tag).i(message, *objects)
    }

    override fun i(message: String, vararg objects: Any?) {
        Timber.tag(customTag).i(message, *objects)
    }

    override fun v(message: String, vararg objects: Any?) {
        Timber.tag(customTag).v(message, *objects)
    }

    override fun w(t: Throwable) {
        Timber.tag(customTag).w(t)
    }

    override fun w(message: String, vararg objects: Any?) {
        Timber.tag(customTag).w(message, *objects)
    }

    override fun wtf(t: Throwable) {
        Timber.tag(customTag).wtf(t)
    }

    override fun time(message: String) {
        // The first call reports 0 because lastLogTime starts at 0. For example, calls at 1000 ms
        // and then 1250 ms of elapsed realtime log 0 and then 250.
        val timeSinceLastLog = if (lastLogTime != 0L) SystemClock.elapsedRealtime() - lastLogTime else 0L
        Timber.tag(customTag).i("LogTime: %s - %s", timeSinceLastLog, message)
        // The clock is read again after logging, so the next interval starts after this line was
        // written.
        lastLogTime = SystemClock.elapsedRealtime()
    }

    private fun buildTag(stackTraceElement: StackTraceElement): String {
        // Uses the same format as CustomLogTree, so tags look alike whether Timber or this class
        // derives them.
        return String.format("[C:%s] [M:%s] [L:%s]", createStackElementTag(stackTraceElement), stackTraceElement.methodName, stackTraceElement.lineNumber)
    }

    private fun isLoggerClass(stackTraceElement: StackTraceElement): Boolean {
        return stackTraceElement.className.contains("LoggerImpl")
    }

    private fun isBraririoClass(stackTraceElement: StackTraceElement): Boolean {
        return stackTraceElement.className.startsWith("com.braririo")
    }

    private fun createStackElementTag(element: StackTraceElement): String {
        var tag = element.className
        // The suffix is removed before the cut below, so a name such as "Foo$1" keeps "Foo" and
        // does not end in "$1".
        val m = Logger.PATTERN_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }

        // Keeps the simple class name, for example "com.braririo.a.Foo$1" becomes "Foo".
        tag = tag.substring(tag.lastIndexOf('.') + 1)
        // For example, a 30-character simple name keeps only its first 23 characters below API N,
        // and stays whole on N and later.
        return if (tag.length > Logger.MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) tag.substring(0, Logger.MAX_TAG_LENGTH) else tag
    }
}
