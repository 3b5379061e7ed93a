/*
 * Past-bookings variant of the check-bookings repository. The inherited getBookings calls this
 * class's builder, which returns a CoreGetExtendedPastBookingsTask, so only the choice of task
 * differs from the base class.
 */
package com.braririo.core.modules.check_bookings.data

import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.modules.auth.data.api.models.CoreAuthRequest
import com.braririo.core.modules.bookings.old_data.api.BookingParentResponse
import com.braririo.core.modules.check_bookings.data.tasks.CoreAbsGetExtendedBookingsTask
import com.braririo.core.modules.check_bookings.data.tasks.CoreGetExtendedPastBookingsTask

class CoreCheckPastBookingsRepository : CoreAbsCheckBookingsRepository() {

    override fun buildGetExtendedBookingsTask(api: CoreApiApp,
                                              language: String,
                                              authRequest: CoreAuthRequest,
                                              onSuccess: (response: BookingParentResponse) -> Unit,
                                              onException: (response: Exception) -> Unit): CoreAbsGetExtendedBookingsTask {
        // Each callback is wrapped in a lambda that forwards its argument unchanged.
        return CoreGetExtendedPastBookingsTask(api, language, authRequest, { onSuccess(it) }, { onException(it) })
    }
}
