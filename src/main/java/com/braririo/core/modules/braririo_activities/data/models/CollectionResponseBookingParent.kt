/*
 * Gson model for a BaseResponse whose "results" array is read into a list of BookingParentResponse
 * items.
 */
package com.braririo.core.modules.braririo_activities.data.models

import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.modules.bookings.old_data.api.BookingParentResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CollectionResponseBookingParent: BaseResponse() {

    /**
     * Starts empty, so a body without a "results" key leaves an empty list rather than null.
     */
    @Expose
    @SerializedName("results")
    var results: MutableList<BookingParentResponse> = mutableListOf()

}
