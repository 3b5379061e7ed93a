/*
 * Holds the parameters of a prices request, which Gson serializes under the keys idActivity, date,
 * hour and currency, and hour is the only nullable field.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookingPricesRequestModel(
        @Expose @SerializedName("idActivity") val activityId: Int,
        @Expose @SerializedName("date") val date: String,
        @Expose @SerializedName("hour") val hour: String?,
        @Expose @SerializedName("currency") val currencyCode: String
) : CoreBaseModel()
