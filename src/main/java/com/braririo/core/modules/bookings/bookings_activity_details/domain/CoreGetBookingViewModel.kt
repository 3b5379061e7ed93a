/*
 * Loads one booking by id and PIN: setRequest stores a request, and booking switches to the
 * repository's LiveData for it. Observers get CoreResource states only from the latest request.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.bookings.bookings_activity_details.data.CoreBookingRequestModel
import com.braririo.core.modules.bookings.bookings_by_city.data.CoreBookingRepository
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel

class CoreGetBookingViewModel : CoreBaseKtViewModel() {
    private val repository = CoreBookingRepository()

    private var request = MutableLiveData<CoreBookingRequestModel>()

    /**
     * switchMap drops the previous source whenever a new request arrives, so nothing loads before
     * setRequest runs.
     */
    val booking: LiveData<CoreResource<CoreBookingModel?>> = Transformations.switchMap(request) {
        repository.getBooking(it)
    }

    fun setRequest(bookingId: Int, bookingPin: Int) {
        // postValue delivers on the main thread later, so booking doesn't update during this call.
        request.postValue(CoreBookingRequestModel(bookingId, bookingPin))
    }
}
