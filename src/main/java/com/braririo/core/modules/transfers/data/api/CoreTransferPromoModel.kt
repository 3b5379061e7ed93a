/*
 * Gson model for a promoted route from one CoreTransferDestinationModel to another. It carries an
 * integer priority, a currency string, an isShared flag and its prices as a CorePriceModel, and
 * every field is a non-nullable Kotlin type.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.prices.CorePriceModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreTransferPromoModel(

    @Expose
    @SerializedName("from")
    val from: CoreTransferDestinationModel,

    @Expose
    @SerializedName("to")
    val to: CoreTransferDestinationModel,

    @Expose
    @SerializedName("priority")
    val priority: Int,

    @Expose
    @SerializedName("currency")
    val currency: String,

    @Expose
    @SerializedName("isShared")
    val isShared: Boolean,

    @Expose
    @SerializedName("prices")
    val prices: CorePriceModel

): CoreBaseModel()
