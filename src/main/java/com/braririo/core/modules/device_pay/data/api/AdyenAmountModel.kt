/*
 * Carries an Adyen amount as an integer value and a currency code; transformAmount fills value in
 * minor units.
 */
package com.braririo.core.modules.device_pay.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdyenAmountModel(
    @Expose
    @SerializedName("value")
    val value: Int,

    @Expose
    @SerializedName("currency")
    val currency: String
) : CoreBaseModel()
