/*
 * Same JSON keys as CoreTransferSupplementModel, except that "amount" is exposed here as
 * amountPercent.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * start and end stay raw strings; no date parsing happens in this model.
 */
class CoreTransferVehicleSupplementModel (
    @Expose
    @SerializedName("kind")
    val kind : String,
    @Expose
    @SerializedName("label")
    val label : String,
    @Expose
    @SerializedName("amount")
    val amountPercent : Int,
    @Expose
    @SerializedName("start")
    val start : String,
    @Expose
    @SerializedName("end")
    val end : String
): CoreBaseModel()
