/*
 * Wraps one integer read from the minToShow JSON key, and the constructor gives it no default
 * value.
 */
package com.braririo.core.modules.close_activities.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShowCloseActivitiesModel(
    @Expose
    @SerializedName("minToShow")
    val minToShow: Int
) : CoreBaseModel()
