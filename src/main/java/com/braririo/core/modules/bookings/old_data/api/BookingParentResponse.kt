/*
 * Exposes the four booking lists of a nested BookingResponse as non-null lists, turning a missing
 * wrapper or list into an empty one. The combined properties build on those getters, so they never
 * see null, and each read builds a new concatenation.
 */
package com.braririo.core.modules.bookings.old_data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Wraps the BookingResponse that comes from Bookings and exposes its lists of models.CoreBookingModel
 */
data class BookingParentResponse(
    @Expose
    @SerializedName("bookings")
    val bookingResponse: BookingResponse?,
) : BaseResponse() {

    val pending: List<CoreBookingModel>
        get() = bookingResponse?.pending ?: emptyList()

    val future: List<CoreBookingModel>
        get() = bookingResponse?.future ?: emptyList()

    val past: List<CoreBookingModel>
        get() = bookingResponse?.past ?: emptyList()

    val cancelled: List<CoreBookingModel>
        get() = bookingResponse?.cancelled ?: emptyList()

    /**
     * Takes the first booking in the order pending, future, past, cancelled; it is null only when
     * all four lists are empty.
     */
    val uniqueBooking: CoreBookingModel?
        get() = (pending + future + past + cancelled).firstOrNull()

    /**
     * Future bookings come before pending ones, and each list keeps the order it arrived in.
     */
    val nextBookings: List<CoreBookingModel>
        get() = (future + pending)
}
