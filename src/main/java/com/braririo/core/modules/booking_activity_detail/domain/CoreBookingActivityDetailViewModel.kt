/*
 * Turns activity and pin requests into booking detail results for observers through two
 * independent channels: one uses the repository's general lookup and the other its API-only
 * lookup. Callers post a request with setRequest or setRequestOnlyApi, and the matching switchMap
 * then asks the repository for a fresh LiveData and forwards its CoreResource values. Nothing is
 * fetched until a request is posted and the output is observed.
 */
package com.braririo.core.modules.booking_activity_detail.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.booking_activity_detail.BookingActivityDetailRepository
import com.braririo.core.modules.booking_activity_detail.data.model.BookingDetailRequestModel
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel

class CoreBookingActivityDetailViewModel : CoreBaseKtViewModel() {

    private val repository = BookingActivityDetailRepository()

    private var requestMutable = MutableLiveData<BookingDetailRequestModel>()

    private var requestMutableOnlyApi = MutableLiveData<BookingDetailRequestModel>()

    /**
     * When a new request arrives, switchMap drops the previous repository LiveData, so results
     * from an older request stop reaching observers.
     */
    val bookingActivityDetail: LiveData<CoreResource<CoreBookingActivityDetailModel>> =
        Transformations.switchMap(requestMutable) { request ->
            repository.getBookingActivityDetail(request)
        }

    val bookingActivityDetailOnlyApi: LiveData<CoreResource<CoreBookingActivityDetailModel>> =
        Transformations.switchMap(requestMutableOnlyApi) { request ->
            repository.getBookingActivityDetailOnlyApi(request)
        }

    /**
     * postValue hands the value to the main thread, so this may be called from any thread. If it
     * is called twice before that runs, only the last request is fetched.
     */
    fun setRequest(activityId: Int, pin: Int) {
        requestMutable.postValue(
            BookingDetailRequestModel(
                activityId,
                pin
            )
        )
    }

    /**
     * This writes to the separate request holder, so it never triggers bookingActivityDetail.
     */
    fun setRequestOnlyApi(activityId: Int, pin: Int) {
        requestMutableOnlyApi.postValue(
            BookingDetailRequestModel(
                activityId,
                pin
            )
        )
    }
}
