/*
 * Meeting point that Gson maps from Spanish-named keys into an address, an optional full address
 * and coordinates.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MeetingPointBookingModel(
    @Expose @SerializedName(value = "direccion")
    val address: String,
    @Expose @SerializedName(value = "direccionCompleta")
    val fullAddress: String?,
    @Expose @SerializedName(value = "longitud")
    val longitude: Double,
    @Expose @SerializedName(value = "latitud")
    val latitude: Double
) : CoreBaseModel()
