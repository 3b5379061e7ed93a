/*
 * Generic envelope that pairs a nullable list of error strings with an info payload whose type T
 * the caller picks.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models.responses

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreParentBookingChatResponse<T>(
    @Expose
    @SerializedName("errors")
    val errors: List<String>?,

    @Expose
    @SerializedName("info")
    val info: T
) : CoreBaseModel()
