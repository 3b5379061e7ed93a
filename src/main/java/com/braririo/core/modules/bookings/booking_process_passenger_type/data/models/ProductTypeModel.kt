/*
 * Gson-mapped product type: an integer id with display text, which price rows refer to by id.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Its id is matched against PricesProductTypeModel.productType, and the first match wins.
 */
data class ProductTypeModel (

    @SerializedName("id")
    @Expose
    val id: Int,
    @SerializedName("text")
    @Expose
    val text: String

): CoreBaseModel()
