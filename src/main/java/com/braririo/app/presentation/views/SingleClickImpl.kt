/*
 * Decides whether a click should be handled, returning true at most once per 1000 ms.
 */
package com.braririo.app.presentation.views

import android.os.Handler
import android.os.SystemClock

class SingleClickImpl: SingleClick {

    private var lastClickTime: Long = 0L
    private var isViewClicked: Boolean = false

    override fun performClick(): Boolean {
        val currentTime = SystemClock.uptimeMillis()
        // Both guards apply: more than 1000 ms of uptime since the last accepted click, and
        // isViewClicked cleared by the timer posted 1000 ms after that click.
        return if (currentTime - lastClickTime > MIN_CLICK_INTERVAL && isViewClicked.not()) {
            lastClickTime = currentTime
            isViewClicked = true
            startTimer()
            true
        } else false
    }

    private fun startTimer() {
        // Handler() binds to the calling thread's looper, so performClick must run on a thread
        // that has one.
        val handler = Handler()
        handler.postDelayed({
            isViewClicked = false
        }, MIN_CLICK_INTERVAL)
    }

    companion object {
        private const val MIN_CLICK_INTERVAL = 1000L
    }
}
