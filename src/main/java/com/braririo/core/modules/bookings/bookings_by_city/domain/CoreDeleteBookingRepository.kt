/*
 * Deletes a booking through the API using the stored user's credentials. deleteBooking builds an
 * ApiBoundWitchCacheResource whose cache data is the user read from userDao. createApiCall takes
 * that user and packs its email and token, plus the booking's id, pin and kind, into a
 * CoreDeleteBookingRequest. It sends the request with the current language. The API model is
 * passed through unchanged, and the caller observes the exchange as LiveData of CoreResource.
 */
package com.braririo.core.modules.bookings.bookings_by_city.domain

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.ApiBoundWitchCacheResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.bookings.bookings_by_city.data.api.CoreDeleteBookingRequest
import com.braririo.core.modules.bookings.bookings_by_city.data.api.DeleteBookingResponseModel
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import com.braririo.core.modules.user.data.db.CoreUserDao
import com.braririo.core.modules.user.data.models.CoreUserModel

class CoreDeleteBookingRepository : CoreBaseRepository() {


    private val userDao: CoreUserDao = coreDatabase.userDao
    private val api: CoreApiApp = coreApiApp

    companion object {
        /**
         * Values sent in the request's type field to tell the API which kind of booking to delete.
         */
        const val ACTIVITY = 1
        const val TRANSFER = 2
    }


    fun deleteBooking(booking: CoreBookingModel): LiveData<CoreResource<DeleteBookingResponseModel>> {

        return object : ApiBoundWitchCacheResource<CoreUserModel, DeleteBookingResponseModel, DeleteBookingResponseModel>(CoreManager.executors) {
            override fun getCacheData(): LiveData<CoreUserModel> {
                return userDao.getUser()
            }

            override fun createApiCall(cacheData: CoreUserModel): LiveData<ApiResponse<DeleteBookingResponseModel>> {

                // Any booking with isActivity false is sent as TRANSFER, so only activities get 1;
                // id and pin go out as their toString() text.
                val request = CoreDeleteBookingRequest(cacheData.email,
                        cacheData.token,
                        booking.id.toString(),
                        booking.pin.toString(),
                        if (booking.isActivity) ACTIVITY else TRANSFER)
                return api.deleteBooking(coreLanguageUtils.getCurrentLanguage(), request)
            }

            /**
             * No mapping is needed because the API model already is the result type.
             */
            override fun transformResultFromApi(model: DeleteBookingResponseModel): DeleteBookingResponseModel {
                return model
            }


        }.asLiveData()
    }
}
