/*
 * Gson response model whose private isAvailable field is filled from the "isAvailable" key and
 * read through the open isAvailable function, which subclasses may override.
 */
package com.braririo.core.modules.availability_activity.data.model.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CoreAvailabilityActivityResponseModel(
        @SerializedName("isAvailable") @Expose private val isAvailable: Boolean
) : CoreBaseModel() {
    open fun isAvailable(): Boolean {
        return isAvailable
    }
}
