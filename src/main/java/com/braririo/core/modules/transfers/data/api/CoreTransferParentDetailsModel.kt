/*
 * Gson model that wraps the required transferDetails together with optional shared advice, given
 * either as per-language texts in CoreTransferShareAdvice or as a single string.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreTransferParentDetailsModel(

    @Expose
    @SerializedName("sharedAdvices")
    val sharedAdvices: CoreTransferShareAdvice?,

    @Expose
    @SerializedName("particularSharedAdvice")
    val particularSharedAdvice: String?,

    @Expose
    @SerializedName("transferDetails")
    val transferDetails: CoreTransferDetailsModel

) : CoreBaseModel()
