/*
 * Wraps a single tokenization specification, serialized under tokenizationSpecification, for a
 * Google Pay card request; the class adds no other fields.
 */
package com.braririo.core.modules.device_pay.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoogleCardRequestModel(
    @Expose
    @SerializedName("tokenizationSpecification")
    val tokenizationSpecification: GooglePayTokenizationSpecificationModel
) : CoreBaseModel() {



}
