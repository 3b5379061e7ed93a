package com.braririo.core.modules.check_bookings.data.tasks

import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.modules.auth.data.api.models.CoreAuthRequest
import com.braririo.core.modules.bookings.old_data.api.BookingParentResponse
import com.braririo.core.modules.braririo_activities.data.models.CollectionResponseBookingParent
import retrofit2.Call

/**
 * Background task that requests the grouped extended past bookings
 *
 * @param params Auth request parameters
 * @param onSuccess Data callback on success response
 * @param onException Data callback on error response
 */

class CoreGetExtendedPastBookingsTask(
        private val api: CoreApiApp,
        lang: String,
        params: CoreAuthRequest,
        onSuccess: ((bookingParent: BookingParentResponse) -> Unit),
        onException: ((e: Exception) -> Unit)
) : CoreAbsGetExtendedBookingsTask(api, lang, params, onSuccess, onException) {

        /**
         * Binds this task to the past-bookings endpoint; response handling, error reporting and
         * the first-result rule all come from CoreAbsGetExtendedBookingsTask.
         */
        override fun callApiGetExtendedBookingsGrouped(lang: String, params: CoreAuthRequest): Call<CollectionResponseBookingParent> {
                return api.getExtendedPastBookingsGrouped(lang, params)
        }

}
