/*
 * Gson-mapped price row that pairs a product type id and a ticket type id with a regular price and
 * an offer price.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The repository joins productType and ticketType against the response's id lists to build a
 * labelled passenger price.
 */
data class PricesProductTypeModel (

    @SerializedName("productType")
    @Expose
    val productType: Int,
    @SerializedName("ticketType")
    @Expose
    val ticketType: Int,
    @SerializedName("price")
    @Expose
    val price: Double,
    @SerializedName("offerPrice")
    @Expose
    val offerPrice: Double

    ): CoreBaseModel()
