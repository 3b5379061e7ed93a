/*
 * Body for saving billing details: email and token travel with the same eight fields and JSON keys
 * as CoreBillingDataModel. Every text field here is non-null, so null model values must be
 * replaced before the request is built. The two enum fields become their string codes only where
 * the matching adapters are registered with Gson, since Gson's default would write the constant
 * names.
 */
package com.braririo.core.modules.edit_billing.data.api

import com.braririo.core.modules.edit_billing.data.CoreBillingDataType
import com.braririo.core.modules.edit_billing.data.CoreDocumentType
import com.braririo.core.modules.profile.data.api.models.CoreAbsProfileResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreSaveBillingDataRequest(
    @Expose
    @SerializedName("email")
    val email : String,

    @Expose
    @SerializedName("token")
    val token : String,

    @Expose
    @SerializedName("dataType")
    val billingDataType: CoreBillingDataType,

    @Expose
    @SerializedName("fiscalName")
    val billingName : String,

    @Expose
    @SerializedName("identification")
    val identification : String,

    @Expose
    @SerializedName("type")
    val documentType: CoreDocumentType,

    @Expose
    @SerializedName("address")
    val address : String,

    @Expose
    @SerializedName("postalcode")
    val postalCode : String,

    @Expose
    @SerializedName("fiscalCity")
    val billingCity : String,

    @Expose
    @SerializedName("fiscalCountry")
    val billingCountry : String

): CoreAbsProfileResponse()
