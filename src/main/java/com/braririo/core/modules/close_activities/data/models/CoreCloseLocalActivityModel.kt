/*
 * Local activity model with a mutable nearDistance, stored under the same JSON key as the API
 * model and starting at 0.0.
 */
package com.braririo.core.modules.close_activities.data.models

import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CoreCloseLocalActivityModel : LocalActivityModel() {
    @Expose
    @SerializedName("nearDistance")
    var nearDistance: Double = 0.0
}
