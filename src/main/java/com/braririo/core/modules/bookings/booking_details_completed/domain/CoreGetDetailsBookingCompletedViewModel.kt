/*
 * Exposes completed booking details as observable data: setRequest pushes a token and pin pair
 * into a private LiveData, and switchMap hands each new request to the repository that the
 * subclass supplies. Observers of bookings then see the repository's resource for the latest
 * request. Nothing is fetched until setRequest is first called.
 */
package com.braririo.core.modules.bookings.booking_details_completed.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.bookings.booking_completed.data.CoreAbsBookingModel
import com.braririo.core.modules.bookings.booking_details_completed.data.CoreAbsDetailsBookingCompletedRepository
import com.braririo.core.modules.bookings.booking_details_completed.data.RequestDetailsBookingCompletedModel

abstract class CoreGetDetailsBookingCompletedViewModel: CoreBaseKtViewModel() {

    private val request = MutableLiveData<RequestDetailsBookingCompletedModel>()

    /**
     * switchMap drops the previous repository LiveData when a new request arrives, so results for
     * an older request stop reaching observers.
     */
    val bookings: LiveData<CoreResource<List<CoreAbsBookingModel>>> = Transformations.switchMap(request) {
        getRepository().getDetailsBookingCompleted(it)
    }

    fun setRequest(cartToken: String, cartPin: String) {
        request.value = RequestDetailsBookingCompletedModel(cartToken, cartPin)
    }

    abstract fun getRepository(): CoreAbsDetailsBookingCompletedRepository
}
