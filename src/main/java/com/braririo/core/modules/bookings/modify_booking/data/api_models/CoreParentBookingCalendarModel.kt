/*
 * Response model for one activity's booking calendar: its id, currency, time zone, whether it uses
 * hours, and a list of schedule entries. Each field is read from the serialized name shown.
 */
package com.braririo.core.modules.bookings.modify_booking.data.api_models

import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.modules.bookings.modify_booking.data.models.CoreBookingScheduleModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreParentBookingCalendarModel (
    @Expose @SerializedName("activityId") val activityId: Int,
    @Expose @SerializedName("currency") val currency: String,
    @Expose @SerializedName("timeZone") val timeZone: String,
    @Expose @SerializedName("hasHours") val hasHours: Boolean,
    @Expose @SerializedName("schedule") val schedule: List<CoreBookingScheduleModel>) : BaseResponse() {}
