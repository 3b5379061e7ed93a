/*
 * Gson model holding the availability, weight, required, years and supplement values of a baby
 * chair entry; weight, years and supplement are nullable Kotlin types.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreTransferBabyChairModel(

    @Expose
    @SerializedName("availability")
    val availability: String,

    @Expose
    @SerializedName("weight")
    val weight: Int?,

    @Expose
    @SerializedName("required")
    val required: Int,

    @Expose
    @SerializedName("years")
    val years: Int?,

    @Expose
    @SerializedName("supplement")
    val supplement: Int?


) : CoreBaseModel()
