/*
 * Server reply that carries the billing model under the JSON key fiscaldata, in addition to
 * whatever CoreAbsProfileResponse holds.
 */
package com.braririo.core.modules.edit_billing.data.api

import com.braririo.core.modules.edit_billing.data.CoreBillingDataModel
import com.braririo.core.modules.profile.data.api.models.CoreAbsProfileResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreBillingDataResponse(
    @Expose
    @SerializedName("fiscaldata")
    val billingData: CoreBillingDataModel

):CoreAbsProfileResponse()
