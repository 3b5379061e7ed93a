/*
 * Cancels a booking through the repository: cancel stores the request, and hasBeenCanceled
 * switch-maps each stored request to repository.cancel, exposing only the newest call's result.
 */
package com.braririo.core.modules.cancel_bookings.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.booking_activity_detail.BookingActivityDetailRepository
import com.braririo.core.modules.cancel_bookings.data.api.CancelBookingActivityResponseModel
import com.braririo.core.modules.cancel_bookings.data.api.CancelBookingRequestModel

class CancelBookingActivityViewModel: CoreBaseKtViewModel() {

    private val repository = BookingActivityDetailRepository()
    private var requestMutable = MutableLiveData<CancelBookingRequestModel>()

    /**
     * Runs repository.cancel only while observed; a newer request drops the previous source.
     */
    val hasBeenCanceled: LiveData<CoreResource<CancelBookingActivityResponseModel>> = Transformations.switchMap(requestMutable) {
        repository.cancel(it)
    }

    /**
     * Uses setValue, so it must run on the main thread; an equal request still triggers another
     * repository call.
     */
    fun cancel(request: CancelBookingRequestModel) {
        requestMutable.value = request
    }
}
