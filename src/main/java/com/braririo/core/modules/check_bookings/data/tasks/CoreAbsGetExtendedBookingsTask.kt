/*
 * Runs one grouped-bookings request and reports the result through the two callbacks. A subclass
 * supplies the Retrofit call through callApiGetExtendedBookingsGrouped. run builds that call,
 * executes it synchronously and wraps it in ApiResponse. Only the first BookingParentResponse of
 * the results is passed on. Empty or failed responses, and anything thrown, go to onException.
 */
package com.braririo.core.modules.check_bookings.data.tasks

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.background_tasks.BackgroundTask
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.modules.auth.data.api.models.CoreAuthRequest
import com.braririo.core.modules.bookings.old_data.api.BookingParentResponse
import com.braririo.core.modules.braririo_activities.data.models.CollectionResponseBookingParent
import retrofit2.Call

/**
 * Background task that requests the grouped extended bookings
 *
 * @param params Auth request parameters
 * @param onSuccess Data callback on success response
 * @param onException Data callback on error response
 */

abstract class CoreAbsGetExtendedBookingsTask(
        private val api: CoreApiApp,
        private val lang: String,
        private val params: CoreAuthRequest,
        private val onSuccess: ((bookingParent: BookingParentResponse) -> Unit),
        private val onException: ((e: Exception) -> Unit)
) : BackgroundTask() {

    override fun run() {
        try {

            val call = callApiGetExtendedBookingsGrouped(lang, params)
            // execute() blocks the calling thread until the response or an IO error arrives.
            // ApiResponse gets both the call and its response.
            val result = ApiResponse(call, call.execute())

            // All three checks must pass. For example, an HTTP 200 response with an empty results
            // list goes to onException.
            if (result.isSuccessful && (result.body != null) && (!result.body.results.isNullOrEmpty())){
                // Any results after the first are ignored.
                onSuccess(result.body.results.first())
            } else {
                onException(Exception(result.errorMessage ?: "Unknown error"))
            }
        } catch (e: java.lang.Exception) {
            // Exceptions thrown inside onSuccess are caught here too, so onException can run after
            // onSuccess has already been called.
            CoreManager.crashlytics.recordException(e)
            onException(e)
        }
    }

    /**
     * Must return a new, unexecuted Call, because a Retrofit Call can only be executed once.
     */
    abstract fun callApiGetExtendedBookingsGrouped(lang: String, params: CoreAuthRequest): Call<CollectionResponseBookingParent>
}
