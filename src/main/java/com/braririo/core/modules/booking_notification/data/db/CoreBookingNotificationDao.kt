/*
 * Room DAO for the booking_notification table. Every method is synchronous, and the query returns
 * all rows unfiltered, so callers search them in memory.
 */
package com.braririo.core.modules.booking_notification.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CoreBookingNotificationDao {

    @Query("SELECT * FROM booking_notification")
    fun getAllBackground(): List<CoreBookingNotificationModel>

    @Insert
    fun insert(bookingNotification: CoreBookingNotificationModel): Long

    /**
     * Removes the booking's rows of every type and worker at once.
     */
    @Query("DELETE FROM booking_notification WHERE bookingId = :bookingId")
    fun deleteByBookingId(bookingId: Long)

    @Delete
    fun delete(bookingNotifications: CoreBookingNotificationModel)
}
