/*
 * Request body for adding an activity to a cart, where Gson writes date, time and currency as the
 * given strings under keys that differ from the property names, and nests the rate with its
 * categories.
 */
package com.braririo.core.modules.cart.data.models.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreAddItemCartRequestModel(
    @SerializedName("activityId")
    @Expose
    val activityId: Int,
    @SerializedName("date")
    @Expose
    val dateText: String,
    @SerializedName("time")
    @Expose
    val timeText: String,
    @SerializedName("currency")
    @Expose
    val currencyCode: String,
    @SerializedName("rate")
    @Expose
    val rates: CoreRateModel
) : CoreBaseModel()
