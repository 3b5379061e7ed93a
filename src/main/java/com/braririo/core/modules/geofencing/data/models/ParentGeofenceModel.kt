/*
 * Groups geofences under one active flag, read by Gson from the "active" and "geofences" keys,
 * with each entry parsed as a GeofenceModel.
 */
package com.braririo.core.modules.geofencing.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ParentGeofenceModel(
    @SerializedName("active")
    @Expose
    val active: Boolean,

    @SerializedName("geofences")
    @Expose
    val geofences: List<GeofenceModel>
) : CoreBaseModel()
