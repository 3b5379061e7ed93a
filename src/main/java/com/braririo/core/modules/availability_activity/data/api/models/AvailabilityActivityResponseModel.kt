package com.braririo.core.modules.availability_activity.data.api.models

import com.braririo.core.modules.availability_activity.data.model.api.CoreAvailabilityActivityResponseModel

/**
 * Gson fills isAvailable from the "isAvailable" key into the parent's field, which the override
 * returns.
 */
class AvailabilityActivityResponseModel(
    isAvailable: Boolean
) :
    CoreAvailabilityActivityResponseModel(isAvailable) {
    override fun isAvailable(): Boolean {
        return super.isAvailable()
    }
}
