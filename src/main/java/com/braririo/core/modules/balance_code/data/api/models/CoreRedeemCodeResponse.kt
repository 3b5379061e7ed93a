/*
 * Gson-mapped redemption reply: lists of errors and messages, plus nullable wallet amount, wallet
 * currency and a walletCurrencies map from strings to doubles.
 */
package com.braririo.core.modules.balance_code.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreRedeemCodeResponse(
    @Expose @SerializedName("errors") val errors: List<String>,
    @Expose @SerializedName("messages") val messages: List<String>,
    @Expose @SerializedName("walletAmount") val walletAmount: String?,
    @Expose @SerializedName("walletCurrency") val walletCurrency: String?,
    @Expose @SerializedName("walletCurrencies") val walletCurrencies: Map<String, Double>?
) : CoreBaseModel() {
    /**
     * Only the errors list decides this, so an empty list reads as no errors even when every
     * wallet field is null.
     */
    fun hasErrors() = errors.isNotEmpty()
}
