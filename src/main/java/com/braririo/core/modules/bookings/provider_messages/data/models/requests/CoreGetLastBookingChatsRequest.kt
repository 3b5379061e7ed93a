/*
 * Wraps a list of booking ids; Gson writes it under the JSON key "bookings", not the property
 * name.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models.requests

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreGetLastBookingChatsRequest(
    @Expose
    @SerializedName("bookings")
    val bookingsId: List<String>
) : CoreBaseModel()
