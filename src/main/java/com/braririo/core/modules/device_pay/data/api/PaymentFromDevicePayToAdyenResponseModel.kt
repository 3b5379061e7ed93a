/*
 * Holds Adyen's answer to a payment request. resultCode is a plain string that can be compared
 * with AdyenResultCodeTypes values; refusalReason and amount are nullable and may be absent.
 */
package com.braririo.core.modules.device_pay.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentFromDevicePayToAdyenResponseModel(
    @Expose
    @SerializedName("resultCode")
    val resultCode: String,

    @Expose
    @SerializedName("refusalReason")
    val refusalReason: String?,

    @Expose
    @SerializedName("pspReference")
    val pspReference: String,

    @Expose
    @SerializedName("amount")
    val amount: AdyenAmountModel?
) : CoreBaseModel()
