/*
 * Mirrors the prices response JSON for Gson, which reads each property from its SerializedName
 * key, so activityType, minPaxes and maxPaxes land in individualOrGroup, minPeople and maxPeople.
 * The ticketTypes and prices lists are kept separate here, and the prices deserializer joins them
 * into passenger price rows.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BookingPricesResponseModel(
        @Expose @SerializedName("productTypes") val productTypes: List<ProductTypeModel>,
        @Expose @SerializedName("ticketTypes") val ticketTypes: List<TicketTypeModel>,
        @Expose @SerializedName("prices") val prices: List<PricesProductTypeModel>,
        @Expose @SerializedName("singleSupplements") val singleSupplements: List<SingleSupplementsProductTypeModel>,
        @Expose @SerializedName("seats") val seats: Int,
        @Expose @SerializedName("activityType") val individualOrGroup: Int,
        @Expose @SerializedName("minPaxes") val minPeople: Int,
        @Expose @SerializedName("maxPaxes") val maxPeople: Int

): CoreBaseModel()
