/*
 * Adds a nearDistance number, read from the JSON key of the same name, to the shared activity
 * model, defaulting to 0.0.
 */
package com.braririo.core.modules.close_activities.data.api

import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreCloseActivityApiModel : CoreBraririoActivityModel() {
    @Expose
    @SerializedName("nearDistance")
    val nearDistance: Double = 0.0
}
