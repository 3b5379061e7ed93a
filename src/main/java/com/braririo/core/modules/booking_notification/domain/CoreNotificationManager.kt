/*
 * Cancels one booking notification of a given type. On the network executor it loads every stored
 * row and takes the first row matching the booking id and type. It then checks the WorkManager
 * state of that row's worker and either cancels the unfinished work or removes a posted
 * notification. Finally it deletes the row. Whether a row was found or not, the caller gets no
 * result.
 */
package com.braririo.core.modules.booking_notification.domain

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.braririo.core.CoreManager
import com.braririo.core.modules.booking_notification.data.CoreBookingNotificationRepository
import java.util.UUID

class CoreNotificationManager {

    private val workManager: WorkManager
    private val notificationRepository: CoreBookingNotificationRepository
    private val notificationManager: NotificationManagerCompat

    init {
        workManager = WorkManager.getInstance()
        notificationRepository = CoreBookingNotificationRepository()
        notificationManager = NotificationManagerCompat.from(CoreManager.contextLambda.invoke())
    }

    fun cancel(bookingId: Long, type: String) {

        // Runs off the caller's thread because the Room query and the WorkInfo future lookups both
        // block.
        CoreManager.executors.networkIO().execute {
            val notification = notificationRepository.getBookingNotifications()
                .find {
                    it.bookingId == bookingId && it.type == type
                }

            if (notification != null) {

                // Not yet finished: cancelling the work stops the notification from ever being shown.
                val state = notification.workerId.state()
                if (state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING || state == WorkInfo.State.BLOCKED) {
                    workManager.cancelWorkById(UUID.fromString(notification.workerId))
                } else if (notification.workerId.state() == WorkInfo.State.SUCCEEDED && notification.notificationId != 0) {
                    notificationManager.cancel(notification.notificationId)
                } else {
                    System.out.print(notification.workerId)
                }

                // Deletes only the matched row, so the booking's notifications of other types stay.
                notificationRepository.delete(notification)
            }
        }
    }
}
