/*
 * Gson model of which currencies are accepted for payment: euros, US dollars and the local
 * currency, each held as a separate flag.
 */
package com.braririo.core.modules.booking_transfer_detail.data

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentAcceptedModel(
    @SerializedName("acceptsEUR") @Expose val acceptsEUR: Boolean,
    @SerializedName("acceptsUSD") @Expose val acceptsUSD: Boolean,
    @SerializedName("acceptsLocal") @Expose val acceptsLocal: Boolean
) : CoreBaseModel()
