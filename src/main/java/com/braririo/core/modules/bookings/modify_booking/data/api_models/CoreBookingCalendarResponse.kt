/*
 * Response envelope whose calendar comes from the JSON key results, together with any fields that
 * BaseResponse carries.
 */
package com.braririo.core.modules.bookings.modify_booking.data.api_models

import com.braririo.core.app.data.api.responses.BaseResponse
import com.braririo.core.modules.bookings.modify_booking.data.models.OldCoreBookingCalendarModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreBookingCalendarResponse(
    @Expose @SerializedName("results") val data: OldCoreBookingCalendarModel,
) : BaseResponse()
