/*
 * Loads the calendar for changing a booking through ApiBoundResource and returns it as LiveData of
 * CoreResource. The shared CoreManager executors run the work. createApiCall gives the network
 * LiveData, and transformResultFromApi reduces the response to its calendar model.
 */
package com.braririo.core.modules.bookings.modify_booking.data

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.ApiBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.bookings.modify_booking.data.api_models.CoreBookingCalendarResponse
import com.braririo.core.modules.bookings.modify_booking.data.api_models.RequestCalendarModifyBookingModel
import com.braririo.core.modules.bookings.modify_booking.data.models.OldCoreBookingCalendarModel

class ModifyBookingRepository : CoreBaseRepository() {

    fun getCalendarModifyBooking(
        request: RequestCalendarModifyBookingModel,
    ): LiveData<CoreResource<OldCoreBookingCalendarModel>> {
        return object : ApiBoundResource<CoreBookingCalendarResponse, OldCoreBookingCalendarModel>(
            CoreManager.executors
        ) {
            /**
             * Gets the CoreApiApp client for the configured API URL each time it runs and sends
             * the caller's request as it is.
             */
            override fun createApiCall(): LiveData<ApiResponse<CoreBookingCalendarResponse>> {
                return CoreManager.apiManager.getInstance(
                    CoreApiApp::class.java,
                    CoreManager.urlUtils.apiUrl
                ).getCalendarModifyBooking(request)
            }

            /**
             * Only the data field is kept; nothing else in the response is passed on.
             */
            override fun transformResultFromApi(it: CoreBookingCalendarResponse): OldCoreBookingCalendarModel {
                return it.data
            }
        }.asLiveData()
    }

}
