/*
 * Pairs the payment method type string with the device wallet token, which Gson writes under a
 * dotted JSON key.
 */
package com.braririo.core.modules.device_pay.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdyenPaymentMethodModel(

    @Expose
    @SerializedName("type")
    val type: String,

    @Expose
    @SerializedName("paywithgoogle.token")
    val token: String
) : CoreBaseModel()
