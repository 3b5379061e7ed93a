/*
 * Fetches an activity's booking calendar from the authenticated API. getBookingCalendar builds an
 * anonymous AuthTokenApiBoundResource with the shared executors and the caller's callback. The
 * resource supplies the Retrofit call for a token and passes the result through unchanged.
 */
package com.braririo.core.modules.booking_process_calendar.data.repositories

import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.CoreApiAuth
import com.braririo.core.app.data.bound_resources.AuthTokenApiBoundResource
import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.modules.bookings.modify_booking.data.api_models.CoreParentBookingCalendarModel
import retrofit2.Call

class CoreBookingCalendarRepository : CoreBaseRepository() {

    /**
     * Created for each repository instance from the shared API manager, using apiBraririoUrl as
     * the base URL.
     */
    internal val api: CoreApiAuth = CoreManager.apiManager.getInstance(
        CoreApiAuth::class.java,
        CoreManager.urlUtils.apiBraririoUrl
    )

    fun getBookingCalendar(activityId: Int, callback: CallbackBackground<CoreParentBookingCalendarModel>) {
        object : AuthTokenApiBoundResource<CoreParentBookingCalendarModel, CoreParentBookingCalendarModel>(CoreManager.executors, callback) {

            /**
             * Identity transform, because the API model and the delivered model are the same type.
             */
            override fun transformResultFromApi(result: CoreParentBookingCalendarModel): CoreParentBookingCalendarModel {
                return result
            }

            /**
             * The base resource supplies the token, and activityId comes from the enclosing
             * getBookingCalendar call.
             */
            override fun getApiCall(authToken: String): Call<CoreParentBookingCalendarModel> {
                return api.getBookingCalendarByActivityId(authToken, activityId)
            }

        }
    }
}
