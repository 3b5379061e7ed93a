package com.braririo

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Waits for work the app hands to other threads (its executors, OkHttp, coroutines on
 * Dispatchers.IO) and for its own delays: lets the main looper's clock run along with real time,
 * running what is due on it, and checks again, up to a time limit.
 */
object Wait {

    fun until(what: String, seconds: Long = 15, condition: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (true) {
            // Runs main-looper tasks due in the next 20 ms of looper time, then sleeps 20 ms of
            // real time so other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // The condition is checked once more before the deadline fails it.
            if (System.nanoTime() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
