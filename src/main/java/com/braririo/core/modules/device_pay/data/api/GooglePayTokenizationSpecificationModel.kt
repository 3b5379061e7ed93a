/*
 * Describes how Google Pay tokenizes the card: type defaults to PAYMENT_GATEWAY, while the
 * parameters list has no default and must be passed.
 */
package com.braririo.core.modules.device_pay.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GooglePayTokenizationSpecificationModel(

    @Expose
    @SerializedName("type")
    val type: String = GooglePayParams.PAYMENT_GATEWAY,

    @Expose
    @SerializedName("parameters")
    val parameters: MutableList<GooglePayParametersModel>
) : CoreBaseModel()
