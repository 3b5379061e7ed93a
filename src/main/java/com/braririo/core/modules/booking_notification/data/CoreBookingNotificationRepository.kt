/*
 * Gives callers access to the booking notification DAO from the shared core database. Each call
 * goes straight through, with no caching or thread switching, so callers must stay off the main
 * thread, as Room requires by default for synchronous queries.
 */
package com.braririo.core.modules.booking_notification.data

import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.modules.booking_notification.data.db.CoreBookingNotificationDao
import com.braririo.core.modules.booking_notification.data.db.CoreBookingNotificationModel

class CoreBookingNotificationRepository : CoreBaseRepository() {

    private val dao: CoreBookingNotificationDao = coreDatabase.bookingNotificationDao

    fun getBookingNotifications(): List<CoreBookingNotificationModel> {
        return dao.getAllBackground()
    }

    /**
     * Returns the new row id. A second insert with the same bookingId, workerId and type breaks
     * the composite key, and Room's default insert then throws.
     */
    fun insert(bookingNotification: CoreBookingNotificationModel): Long {
        return dao.insert(bookingNotification)
    }

    fun deleteByBookingId(bookingId: Long) {
        dao.deleteByBookingId(bookingId)
    }

    fun delete(bookingNotification: CoreBookingNotificationModel) {
        dao.delete(bookingNotification)
    }
}
