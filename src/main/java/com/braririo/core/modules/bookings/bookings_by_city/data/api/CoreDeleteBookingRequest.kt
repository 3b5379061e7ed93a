/*
 * Holds the signed-in user's email and token together with one booking's id, pin and kind, sent as
 * the body of a delete call.
 */
package com.braririo.core.modules.bookings.bookings_by_city.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * type carries ACTIVITY (1) or TRANSFER (2) from CoreDeleteBookingRepository; id and pin arrive
 * already converted to strings.
 */
class CoreDeleteBookingRequest(@SerializedName("email") @Expose val email: String,
                               @SerializedName("token") @Expose val token: String,
                               @SerializedName("idBooking") @Expose val bookingId: String,
                               @SerializedName("pinBooking")@Expose  val pinBooking: String,
                               @SerializedName("type")@Expose  val type: Int ): CoreBaseModel() {


}
