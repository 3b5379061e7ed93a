package com.braririo.core.modules.availability_activity.data.api.models

import com.braririo.core.modules.availability_activity.data.model.api.CoreAvailabilityActivityResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills isAvailable from the "isAvailable" key; the override returns this class's own field,
 * not the parent's copy.
 */
class AvailabilityActivityResponseModel(
    @SerializedName("isAvailable") @Expose private val isAvailable: Boolean
) :
    CoreAvailabilityActivityResponseModel(isAvailable) {
    override fun isAvailable(): Boolean {
        return isAvailable
    }
}
