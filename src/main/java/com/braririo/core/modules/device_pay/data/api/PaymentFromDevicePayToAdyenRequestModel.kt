/*
 * Request body for charging a device wallet token through Adyen: merchant account, reference,
 * nested amount and payment method. PayWithDevicePayViewModel fills the first four fields and
 * leaves returnUrl at its default.
 */
package com.braririo.core.modules.device_pay.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentFromDevicePayToAdyenRequestModel(

    @Expose
    @SerializedName("merchantAccount")
    val merchantAccount: String,

    @Expose
    @SerializedName("reference")
    val reference: String,

    @Expose
    @SerializedName("amount")
    val amount: AdyenAmountModel,

    @Expose
    @SerializedName("paymentMethod")
    val paymentMethod: AdyenPaymentMethodModel,

    @Expose
    @SerializedName("returnUrl")
    val returnUrl: String = "https://payments.example/redirect"
) : CoreBaseModel()
