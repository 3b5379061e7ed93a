/*
 * Carries the year and city name that select which bookings to load; Gson writes both fields under
 * the keys shown.
 */
package com.braririo.core.modules.bookings.bookings_by_city.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreBookingRequest(@SerializedName("year") @Expose val year: Int,
                         @SerializedName("cityName")@Expose val cityName:String ):CoreBaseModel() {
}
