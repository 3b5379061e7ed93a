/*
 * Gson model for one FAQ entry, with a title and answer text, a lang code, and an integer read
 * from the orden key into order.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreTransferFaqModel(

    @Expose
    @SerializedName("title")
    val title: String,

    @Expose
    @SerializedName("answer")
    val answer: String,

    @Expose
    @SerializedName("orden")
    val order: Int,

    @Expose
    @SerializedName("lang")
    val lang: String

) : CoreBaseModel()
