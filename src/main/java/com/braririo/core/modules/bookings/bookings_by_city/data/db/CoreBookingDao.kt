/*
 * Declares storage operations for bookings: bulk insert, clearing all rows, deletes bounded by a
 * date, and observable queries split by a date into pending and past, each with an overload
 * narrowed by a slug.
 */
package com.braririo.core.modules.bookings.bookings_by_city.data.db

import androidx.lifecycle.LiveData
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import org.joda.time.LocalDate

interface CoreBookingDao {

    fun insertBookings(bookings: List<CoreBookingModel>)

    fun deleteAll()

    /**
     * Queries return LiveData, so callers observe results as they change rather than reading a
     * list once.
     */
    fun getPendingBookings(date: LocalDate): LiveData<List<CoreBookingModel>>

    fun getPendingBookings(date: LocalDate, slug:String): LiveData<List<CoreBookingModel>>

    fun getPastBookings(date: LocalDate): LiveData<List<CoreBookingModel>>

    fun getPastBookings(date: LocalDate, slug:String): LiveData<List<CoreBookingModel>>

    fun deleteFromDate(date: LocalDate)

    fun deleteUntilDate(date: LocalDate)
}
