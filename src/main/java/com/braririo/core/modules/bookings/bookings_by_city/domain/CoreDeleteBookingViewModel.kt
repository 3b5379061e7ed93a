/*
 * Starts a booking deletion when the UI hands over a booking and exposes its progress and outcome
 * as result. deleteBookingId sets the booking LiveData, and switchMap asks the repository for a
 * fresh delete call for that booking.
 */
package com.braririo.core.modules.bookings.bookings_by_city.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.bookings.bookings_by_city.data.api.DeleteBookingResponseModel
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel

class CoreDeleteBookingViewModel : CoreBaseKtViewModel() {


    private val repository: CoreDeleteBookingRepository
    private val booking: MutableLiveData<CoreBookingModel>
    val result: LiveData<CoreResource<DeleteBookingResponseModel>>

    init {

        repository = CoreDeleteBookingRepository()
        booking = MutableLiveData()
        // Only the latest booking's call is followed. result emits nothing until deleteBookingId
        // has been called and result has an active observer.
        result = Transformations.switchMap(booking) { booking -> repository.deleteBooking(booking) }

    }

    fun deleteBookingId(booking: CoreBookingModel) {

        this.booking.value = booking

    }


}
