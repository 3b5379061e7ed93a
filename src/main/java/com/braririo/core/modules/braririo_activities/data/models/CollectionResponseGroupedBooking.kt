/*
 * Gson model for a BaseResponse whose "results" array is read into a list of
 * GroupedBookingResponse items.
 */
package com.braririo.core.modules.braririo_activities.data.models

import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.modules.bookings_grouped.data.api.models.GroupedBookingResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CollectionResponseGroupedBooking : BaseResponse() {

    /**
     * Starts empty, so a body that omits "results" yields an empty list instead of null.
     */
    @Expose
    @SerializedName("results")
    var results: MutableList<GroupedBookingResponse> = mutableListOf()
}
