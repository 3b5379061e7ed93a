/*
 * Pairs a booking id with its PIN as one lookup request, serialized by Gson as idBooking and
 * pinBooking.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.data

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreBookingRequestModel(
    @Expose @SerializedName("idBooking") val id: Int,
    @Expose @SerializedName("pinBooking") val pin: Int
) : CoreBaseModel()
