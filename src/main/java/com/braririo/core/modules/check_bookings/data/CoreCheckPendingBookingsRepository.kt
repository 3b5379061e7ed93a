/*
 * Fetches the signed-in user's pending bookings from the server, either as extended bookings via a
 * task handed to the shared check-bookings base class or as a grouped collection. The grouped call
 * sends the stored user's email and token with the current language inside orchestrate, and its
 * outcome reaches the caller's callback as a CoreResource.
 */
package com.braririo.core.modules.check_bookings.data

import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.auth.data.api.models.CoreAuthRequest
import com.braririo.core.modules.bookings.old_data.api.BookingParentResponse
import com.braririo.core.modules.check_bookings.data.tasks.CoreAbsGetExtendedBookingsTask
import com.braririo.core.modules.check_bookings.data.tasks.CoreGetExtendedPendingBookingsTask
import com.braririo.core.modules.braririo_activities.data.models.CollectionResponseBookingParent

class CoreCheckPendingBookingsRepository : CoreAbsCheckBookingsRepository(){

    /**
     * Builds the pending-bookings variant of the extended-bookings task; the lambdas only forward
     * the result or exception to the caller's callbacks.
     */
    override fun buildGetExtendedBookingsTask(api : CoreApiApp, language : String, authRequest : CoreAuthRequest, onSuccess : ((BookingParentResponse) -> Unit), onException : ((Exception) -> Unit)) : CoreAbsGetExtendedBookingsTask{
        return CoreGetExtendedPendingBookingsTask(
            api,
            language,
            authRequest,
            {
                onSuccess(it)
            },
            {
                onException(it)
            }
        )
    }

    /**
     *  it makes the request to the server and gets the pending bookings grouped
     */
    fun getAllPendingBooking(callback : (CoreResource<CollectionResponseBookingParent>) -> Unit) {
        orchestrate {
            // Throws NullPointerException when no user is stored, before any request is sent.
            var user = userDao.getUserWithoutLiveData()!!
            var lang = coreLanguageUtils.getCurrentLanguage()
            var authRequest = CoreAuthRequest(user.email, user.token)

            // The block's value is the response body; a null body throws here, leaving that
            // failure to orchestrate.
            api.getExtendedPendingBookingsGrouped(lang, authRequest).body()!!
        }.result(callback)
    }
}
