/*
 * Sends each posted booking-change request to the repository's modify call and exposes the outcome
 * as LiveData. switchMap follows only the result source for the latest request, so earlier
 * requests stop reaching hasBeenModified.
 */
package com.braririo.core.modules.confirm_booking_changes.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.booking_activity_detail.BookingActivityDetailRepository
import com.braririo.core.modules.confirm_booking_changes.data.api.ChangesBookingRequestModel
import com.braririo.core.modules.confirm_booking_changes.data.api.ModifyBookingActivityResponseModel

class ModifyBookingActivityViewModel : CoreBaseKtViewModel() {

    private val repository = BookingActivityDetailRepository()

    private var requestMutable = MutableLiveData<ChangesBookingRequestModel>()

    val hasBeenModified: LiveData<CoreResource<ModifyBookingActivityResponseModel>> =
        Transformations.switchMap(requestMutable) { repository.modify(it) }

    fun setRequest(request: ChangesBookingRequestModel) {
        // postValue can be called from any thread but delivers on the main thread; requests posted
        // before delivery collapse into the last one.
        requestMutable.postValue(request)
    }

}
