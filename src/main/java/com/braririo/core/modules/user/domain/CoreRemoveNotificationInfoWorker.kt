/*
 * Cancels a booking-related notification from a WorkManager job, using the booking id and type
 * passed as input data. It reports success whatever cancel does.
 */
package com.braririo.core.modules.user.domain

import android.content.Context

import androidx.work.WorkerParameters

import com.braririo.core.app.data.workers.CoreBaseWorker
import com.braririo.core.modules.booking_notification.domain.CoreNotificationManager

class CoreRemoveNotificationInfoWorker(val context: Context, workerParams: WorkerParameters) : CoreBaseWorker(context, workerParams) {

    companion object {
        const val KEY_ID = "KEY_ID"
        const val KEY_TYPE = "KEY_TYPE"
    }

    private val notificationManager = CoreNotificationManager()
    /**
     * A missing id reads as 0 and a missing type as an empty string; both are passed to cancel
     * unchanged.
     */
    private val bookingId: Long = inputData.getLong(KEY_ID, 0L)
    private val type: String = inputData.getString(KEY_TYPE) ?: ""

    override fun doWork(): Result {
        notificationManager.cancel(bookingId, type)

        return Result.success()
    }
}
