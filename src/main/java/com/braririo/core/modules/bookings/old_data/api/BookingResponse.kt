/*
 * Holds the four booking lists from the "bookings" JSON object, filled by Gson through reflection
 * even though the setters are private.
 */
package com.braririo.core.modules.bookings.old_data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookingResponse : BaseResponse() {

    /**
     * A list stays null when its key is absent; BookingParentResponse turns that into an empty
     * list.
     */
    @Expose
    @SerializedName("cancelled")
    var cancelled: List<CoreBookingModel>? = null
        private set
    @Expose
    @SerializedName("future")
    var future: List<CoreBookingModel>? = null
        private set
    @Expose
    @SerializedName("past")
    var past: List<CoreBookingModel>? = null
        private set
    @Expose
    @SerializedName("pending")
    var pending: List<CoreBookingModel>? = null
        private set
}
