/*
 * Holds gateway parameters for tokenization; both fields default to GooglePayParams constants, so
 * a no-argument call yields the adyen gateway and the preset merchant id.
 */
package com.braririo.core.modules.device_pay.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GooglePayParametersModel(
    @Expose
    @SerializedName("gateway")
    val gateway: String = GooglePayParams.ADYEN_GATEWAY,

    @Expose
    @SerializedName("gatewayMerchantId")
    val gatewayMerchantId: String = GooglePayParams.TEST_GATEGAY_MERCHANT_ID
) : CoreBaseModel()
