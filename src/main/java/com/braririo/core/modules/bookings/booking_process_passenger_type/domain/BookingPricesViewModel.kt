/*
 * Turns an activity id and a chosen booking schedule into a price request, and exposes the
 * repository's answer as LiveData. setRequest builds a BookingPricesRequestModel and posts it into
 * the request holder. switchMap then calls getBookingPrices for each new request and forwards only
 * the LiveData of the latest one, so nothing loads until bookingPrices is observed.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.braririo.core.app.commons.currency.CoreCurrenciesCodes
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.api.models.BookingPricesRequestModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingPricesModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.repositories.BookingPricesRepository
import com.braririo.core.modules.bookings.modify_booking.data.models.CoreBookingScheduleModel

class BookingPricesViewModel : CoreBaseKtViewModel() {

    private val repository = BookingPricesRepository()
    /**
     * Holds the latest request. Each value set here replaces the repository source that
     * bookingPrices follows.
     */
    private var request = MutableLiveData<BookingPricesRequestModel>()

    val bookingPrices: LiveData<CoreResource<BookingPricesModel>> =
        request.switchMap { repository.getBookingPrices(it) }

    /**
     * currencyCode falls back to the EUR code constant when the caller leaves it out.
     */
    fun setRequest(
        activityId: Int,
        bookingSchedule: CoreBookingScheduleModel,
        currencyCode: String = CoreCurrenciesCodes.EUR_CODE.value
    ) {

        val dateStr =
            bookingSchedule.date.toString(CoreDateUtils.YYYY_MM_DD_FORMAT)

        // Drop the leading zero of the hour (e.g. "09:30" -> "9:30")
        val time =
            bookingSchedule.firstTimeText.run {
                if (startsWith('0'))
                    substring(1)
                else
                    this
            }

        val bookingPricesRequestModel =
            BookingPricesRequestModel(activityId, dateStr, time, currencyCode)

        // postValue hands the request to the main thread, so this can be called from any thread.
        // If two posts land before dispatch, only the last request reaches switchMap.
        request.postValue(bookingPricesRequestModel)
    }
}
