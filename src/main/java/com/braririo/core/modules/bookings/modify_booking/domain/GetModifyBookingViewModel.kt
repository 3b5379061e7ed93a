/*
 * Turns a date range, booking id and booking kind into a calendar request and exposes the
 * repository's result for it as LiveData; nothing is fetched until setData posts a request while
 * calendar is observed.
 */
package com.braririo.core.modules.bookings.modify_booking.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.bookings.modify_booking.data.ModifyBookingRepository
import com.braririo.core.modules.bookings.modify_booking.data.api_models.RequestCalendarModifyBookingModel
import com.braririo.core.modules.bookings.modify_booking.data.api_models.TypeBookingRequestCalendarModifyBooking
import com.braririo.core.modules.bookings.modify_booking.data.models.OldCoreBookingCalendarModel
import org.joda.time.LocalDate

class GetModifyBookingViewModel : CoreBaseKtViewModel() {

    private val dateUtils = CoreDateUtilsImpl()

    private val repository = ModifyBookingRepository()

    private var request = MutableLiveData<RequestCalendarModifyBookingModel>()

    /**
     * switchMap stops forwarding the previous repository source when a new request arrives, so
     * only the latest range reaches observers.
     */
    val calendar: LiveData<CoreResource<OldCoreBookingCalendarModel>> =
        Transformations.switchMap(request) { repository.getCalendarModifyBooking(it) }
    /**
     * Dates are sent formatted with YYYY_MM_DD_FORMAT; isActivity false selects the TRANSFER type
     * value.
     */
    fun setData(startDate:LocalDate,endDate:LocalDate, bookingId:Int,isActivity:Boolean=true) {
        val requestData=RequestCalendarModifyBookingModel(
            dateUtils.transform(startDate, CoreDateUtils.YYYY_MM_DD_FORMAT),
            dateUtils.transform(endDate, CoreDateUtils.YYYY_MM_DD_FORMAT),
            bookingId,
            if (isActivity) TypeBookingRequestCalendarModifyBooking.ACTIVITY.value else
                TypeBookingRequestCalendarModifyBooking.TRANSFER.value
        )
        // postValue allows calls off the main thread; posts made before it runs collapse to the
        // last one.
        request.postValue(requestData)
    }

}
