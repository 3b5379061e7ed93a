/*
 * Price breakdown for one passenger type that Gson maps from pax-prefixed keys: a count, plus unit
 * and total prices in display currency, in EUR and as a plain price.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PeopleTypeModel(
    @Expose @SerializedName(value = "paxTypeDescription")
    val peopleTypeDescription: String,
    @Expose @SerializedName(value = "paxCount")
    val peopleCount: Int,
    @Expose @SerializedName(value = "totalPriceInDisplayCurrency")
    val totalPriceInDisplayCurrency: Double,
    @Expose @SerializedName(value = "priceInDisplayCurrency")
    val priceInDisplayCurrency: Double,
    @Expose @SerializedName(value = "priceInEur")
    val priceInEur: Double,
    @Expose @SerializedName(value = "price")
    val price: Double,
    @Expose @SerializedName(value = "totalPrice")
    val totalPrice: Double
) : CoreBaseModel()
