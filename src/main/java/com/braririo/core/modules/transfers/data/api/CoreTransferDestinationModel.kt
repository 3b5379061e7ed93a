/*
 * Gson model pairing an integer id with a label; CoreTransferPromoModel uses it for its from and
 * to ends.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreTransferDestinationModel(

    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("label")
    val label: String

) : CoreBaseModel()
