/*
 * Receives grouped pending bookings from a "results" array, where each entry is a year with its
 * cities.
 */
package com.braririo.core.modules.bookings.old_data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPendingModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response with a list of models.CoreBookingGroupedPendingModel from Bookings
 */
open class CoreCollectionResponseGroupedPendingBooking : BaseResponse() {

    /**
     * Starts as an empty list, so a response without the key reads as empty rather than null.
     */
    @Expose
    @SerializedName("results")
    var results:List<CoreBookingGroupedPendingModel> =  arrayListOf()

}
