/*
 * Gson-mapped supplement entry; CoreTransferVehicleModel holds a list of these under
 * "supplements", and each property is filled from the JSON key named in its annotation.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Here "amount" is read as a plain Int named amount.
 */
class CoreTransferSupplementModel (
    @Expose
    @SerializedName("kind")
    val kind : String,
    @Expose
    @SerializedName("label")
    val label : String,
    @Expose
    @SerializedName("amount")
    val amount : Int,
    @Expose
    @SerializedName("start")
    val start : String,
    @Expose
    @SerializedName("end")
    val end : String
): CoreBaseModel()
