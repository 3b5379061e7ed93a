/*
 * Gson-mapped single supplement amount for one pairing of a product type id and a ticket type id.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property singleSupplementPrice is filled from the JSON key singleSupplement, not from
 * a key with the same name.
 */
data class SingleSupplementsProductTypeModel (

    @SerializedName("productType")
    @Expose
    val productType: Int,
    @SerializedName("ticketType")
    @Expose
    val ticketType: Int,
    @SerializedName("singleSupplement")
    @Expose
    val singleSupplementPrice: Double

): CoreBaseModel()
