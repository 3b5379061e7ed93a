/*
 * Gson model for a position, holding latitude and longitude, both 0.0 when left out of the
 * constructor.
 */
package com.braririo.core.modules.location.data

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreLocationModel(
    @Expose
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @Expose
    @SerializedName("longitude")
    val longitude: Double = 0.0
) : CoreBaseModel()
