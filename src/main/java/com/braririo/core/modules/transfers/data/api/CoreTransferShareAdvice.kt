/*
 * Gson model holding one advice text per language, read from the en, es, fr, it and pt keys.
 * CoreTransferParentDetailsModel reads it from its sharedAdvices key.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreTransferShareAdvice(

    @Expose
    @SerializedName("en")
    val sharedAdvicesEn: String,

    @Expose
    @SerializedName("es")
    val sharedAdvicesEs: String,

    @Expose
    @SerializedName("fr")
    val sharedAdvicesFr: String,

    @Expose
    @SerializedName("it")
    val sharedAdvicesIt: String,

    @Expose
    @SerializedName("pt")
    val sharedAdvicesPt: String

) : CoreBaseModel()
