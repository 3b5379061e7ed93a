package com.braririo

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Waits for work the app hands to other threads (its executors, OkHttp, coroutines on
 * Dispatchers.IO): runs what they post to the main looper and checks again, up to a time limit.
 */
object Wait {

    fun until(what: String, seconds: Long = 15, condition: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.nanoTime() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
