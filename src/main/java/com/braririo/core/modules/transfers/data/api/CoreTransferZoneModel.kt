/*
 * Decodes one transfer zone; the "related" key nests further zones of this same model, so the
 * structure is recursive.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * relatedZones is nullable, and each nested zone may carry its own related list, forming a tree of
 * any depth.
 */
class CoreTransferZoneModel (
    @Expose
    @SerializedName("id")
    val id : Int,
    @Expose
    @SerializedName("label")
    val label : String,
    @Expose
    @SerializedName("type")
    val type : String,
    @Expose
    @SerializedName("related")
    val relatedZones : List<CoreTransferZoneModel>?,
): CoreBaseModel()
