/*
 * Supplies the completed-booking repository with an app-specific activity URL path, built from a
 * string resource and the activity's own URL part.
 */
package com.braririo.modules.bookings_details_completed.data

import com.braririo.R
import com.braririo.app.commons.urlUtils
import com.braririo.core.modules.bookings.booking_completed.data.CoreBookingCompletedActivityModel
import com.braririo.core.modules.bookings.booking_details_completed.data.CoreAbsDetailsBookingCompletedRepository
import com.braririo.kosmo.string

class DetailsBookingCompletedRepository: CoreAbsDetailsBookingCompletedRepository() {
    /**
     * Each piece goes through addStartSlash before joining, with the resource part placed before
     * actUrl.
     */
    override fun buildActivityUrlPartial(it: CoreBookingCompletedActivityModel): String {
        return urlUtils.addStartSlash(string(R.string.activate_url_partial)) +
                urlUtils.addStartSlash(it.actUrl)
    }
}
