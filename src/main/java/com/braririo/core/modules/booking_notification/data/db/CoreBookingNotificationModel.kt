/*
 * Room entity for a scheduled booking notification. A row is keyed by bookingId, workerId and type
 * together, and notificationId starts at NOTIFICATION_NOT_DISPLAYED.
 */
package com.braririo.core.modules.booking_notification.data.db

import androidx.room.Entity
import org.joda.time.LocalDate

@Entity(tableName = "booking_notification", primaryKeys = ["bookingId", "workerId", "type"])
class CoreBookingNotificationModel {

    var bookingId: Long = 0

    /**
     * Set this and the other lateinit fields before inserting, because reading an unset one
     * throws.
     */
    lateinit var type: String

    lateinit var workerId: String

    var notificationId = NOTIFICATION_NOT_DISPLAYED

    lateinit var date: LocalDate

    companion object {
        const val NOTIFICATION_NOT_DISPLAYED = -1
    }
}
