/*
 * Pairs an activity id with its availability request in a single model.
 */
package com.braririo.core.modules.cart.data.models.api

import com.braririo.core.app.data.models.CoreBaseModel

class AvailabilityActivityParentRequestModel(
    val acitivityId: Int,
    val availabilityRequest: AvailabilityActivityRequestModel):CoreBaseModel()
