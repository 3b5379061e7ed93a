/*
 * Reads the string as a WorkManager request UUID and returns that work's state, blocking until the
 * future completes. Any exception, including one from a malformed UUID, is printed and reported as
 * CANCELLED.
 */
@file:JvmName("CoreNotificationManagerKt")

package com.braririo.core.modules.booking_notification.domain

import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID
import java.util.concurrent.ExecutionException

fun String.state(): WorkInfo.State {
    var state = WorkInfo.State.CANCELLED

    try {
        state = WorkManager.getInstance().getWorkInfoById(UUID.fromString(this)).get().state
    } catch (e: ExecutionException) {
        e.printStackTrace()
    } catch (e: InterruptedException) {
        e.printStackTrace()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    return state
}
