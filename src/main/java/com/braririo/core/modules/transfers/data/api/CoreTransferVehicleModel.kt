/*
 * Decodes one bookable transfer vehicle from JSON, combining seat and luggage counts, a nested
 * price block, baby-chair options and its supplement list in one object.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.prices.CorePriceModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keys mix styles ("large_suitcase" beside "babyChair"), and "cancellation" lands in
 * cancellationHours, so renaming a property must leave its SerializedName string unchanged.
 */
class CoreTransferVehicleModel (
    @Expose
    @SerializedName("id")
    val id : Int,
    @Expose
    @SerializedName("label")
    val label : String,
    @Expose
    @SerializedName("advance")
    val advance : Int,
    @Expose
    @SerializedName("image")
    val image : String,
    @Expose
    @SerializedName("places")
    val places : Int,
    @Expose
    @SerializedName("large_suitcase")
    val largeSuitcase : Int,
    @Expose
    @SerializedName("hand_suitcase")
    val handSuitcase : Int,
    @Expose
    @SerializedName("type")
    val type : String,
    @Expose
    @SerializedName("cancellation")
    val cancellationHours : Int,
    @Expose
    @SerializedName("prices")
    val prices : CorePriceModel,
    @Expose
    @SerializedName("babyChair")
    val babyChair : CoreTransferBabyChairModel,
    @Expose
    @SerializedName("supplements")
    val supplements : List<CoreTransferSupplementModel>,
): CoreBaseModel()
