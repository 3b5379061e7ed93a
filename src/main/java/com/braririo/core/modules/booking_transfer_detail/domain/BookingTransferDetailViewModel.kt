/*
 * Holds a transfer-booking detail request and exposes the repository's result for it as LiveData.
 * setRequest posts a new BookingDetailRequestModel into requestMutable, and switchMap then calls
 * getBookingTransferDetail with that request and forwards the LiveData it returns to observers of
 * bookingActivityDetail.
 */
package com.braririo.core.modules.booking_transfer_detail.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.booking_activity_detail.data.model.BookingDetailRequestModel
import com.braririo.core.modules.booking_transfer_detail.data.BookingTransferDetailModel
import com.braririo.core.modules.booking_transfer_detail.data.BookingTransferDetailRepository

class BookingTransferDetailViewModel : CoreBaseKtViewModel() {

    private val repository = BookingTransferDetailRepository()
    val bookingActivityDetail: LiveData<CoreResource<BookingTransferDetailModel>>
    private var requestMutable: MutableLiveData<BookingDetailRequestModel> = MutableLiveData()

    init {
        // Observers see only the newest request's result, because switchMap drops the previous
        // repository LiveData whenever a new request arrives.
        bookingActivityDetail = Transformations.switchMap(requestMutable) {
            repository.getBookingTransferDetail(
                it
            )
        }
    }

    fun setRequest(activityId: Int, pin: Int, randomPin: Int) {
        // postValue can be called from any thread; if several posts happen before the main thread
        // handles them, only the last request reaches switchMap.
        requestMutable.postValue(
            BookingDetailRequestModel(
                activityId,
                pin
            ).apply {
                transferRandomPin = randomPin
            }
        )
    }

}
