/*
 * Top-level zone response holding the list under "zones"; the list is nullable and each entry may
 * nest related zones.
 */
package com.braririo.core.modules.transfers.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreTransferZoneModelResponse (
    @Expose
    @SerializedName("zones")
    val zones : List<CoreTransferZoneModel>?
): CoreBaseModel()
