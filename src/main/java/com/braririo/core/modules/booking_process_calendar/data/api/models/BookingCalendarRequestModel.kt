/*
 * Gson request body for a calendar query. activityId is sent under the JSON key idActivity, and
 * both dates are passed as strings that the caller has already formatted.
 */
package com.braririo.core.modules.booking_process_calendar.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookingCalendarRequestModel(
    @SerializedName("idActivity")
    @Expose
    val activityId: Int,
    @SerializedName("startDate")
    @Expose
    val startDate: String,
    @SerializedName("endDate")
    @Expose
    val endDate: String
): CoreBaseModel()
