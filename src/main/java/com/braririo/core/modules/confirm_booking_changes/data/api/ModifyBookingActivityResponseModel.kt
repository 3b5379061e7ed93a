/*
 * Response to a booking modification that holds an optional errors object from the errors JSON
 * key, and it stays null when that key is absent.
 */
package com.braririo.core.modules.confirm_booking_changes.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingErrorsModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ModifyBookingActivityResponseModel(
    @Expose
    @SerializedName("errors")
    var errors: CoreBookingErrorsModel? = null
) : CoreBaseModel()
