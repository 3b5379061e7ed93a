/*
 * Gson model for a cancel-booking response. It carries only an optional errors object, which stays
 * null when the JSON omits it.
 */
package com.braririo.core.modules.cancel_bookings.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingErrorsModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CancelBookingActivityResponseModel(
    @SerializedName("errors")
    @Expose
    var errors : CoreBookingErrorsModel?= null
): CoreBaseModel()
