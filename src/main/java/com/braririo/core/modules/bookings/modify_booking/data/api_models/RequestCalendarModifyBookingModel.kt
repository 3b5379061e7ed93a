/*
 * Request body for the modify-booking calendar: start and end dates as strings, the booking id and
 * a numeric booking type.
 */
package com.braririo.core.modules.bookings.modify_booking.data.api_models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestCalendarModifyBookingModel(
    @Expose @SerializedName("startDate") val startDate: String,
    @Expose @SerializedName("endDate") val endDate: String,
    @Expose @SerializedName("idBooking") val idBooking: Int,
    @Expose @SerializedName("typeBooking") val typeBooking: Int,
) : CoreBaseModel()
