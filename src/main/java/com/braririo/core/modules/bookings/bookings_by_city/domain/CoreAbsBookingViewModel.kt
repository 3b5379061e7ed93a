/*
 * Turns a year and city chosen by the UI into an observable booking list. setBookingRequest pushes
 * a CoreBookingRequest into a MutableLiveData. switchMap then calls the subclass's
 * findBookingsAllYears when the year is -9, or findBookings otherwise, and bookings follows
 * whatever LiveData that call returns. Subclasses choose which repository query backs each case.
 */
package com.braririo.core.modules.bookings.bookings_by_city.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.bookings.bookings_by_city.data.CoreBookingRepository
import com.braririo.core.modules.bookings.bookings_by_city.data.api.CoreBookingRequest
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel

abstract class CoreAbsBookingViewModel : CoreBaseKtViewModel() {


    protected val repository: CoreBookingRepository = CoreBookingRepository()
    private val bookingRequest: MutableLiveData<CoreBookingRequest> = MutableLiveData()
    val bookings: LiveData<CoreResource<List<CoreBookingModel>>>


    init {

        // switchMap drops the previous source on each new request, so only the latest year and
        // city feed bookings; nothing is looked up until a request is set and bookings is
        // observed.
        bookings = Transformations.switchMap(bookingRequest) { request ->
            when (request.year) {
                // -9 requests the bookings of every year
                -9 -> findBookingsAllYears(request)
                else -> findBookings(request)
            }
        }


    }

    fun setBookingRequest(year: Int, cityName: String) {

        // Assigning value must happen on the main thread; each call emits a new request object, so
        // the lookup runs again.
        bookingRequest.value = CoreBookingRequest(year, cityName)
    }

    protected abstract fun findBookings(bookingRequest: CoreBookingRequest):  LiveData<CoreResource<List<CoreBookingModel>>>
    protected abstract fun findBookingsAllYears(bookingRequest: CoreBookingRequest):  LiveData<CoreResource<List<CoreBookingModel>>>

}
