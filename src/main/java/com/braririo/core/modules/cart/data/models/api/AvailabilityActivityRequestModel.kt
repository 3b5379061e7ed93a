/*
 * Adds no members to its parent; it only gives that request type an open name in this package.
 */
package com.braririo.core.modules.cart.data.models.api

import com.braririo.core.modules.availability_activity.data.model.api.OldCoreAvailabilityActivityRequestModel

open class AvailabilityActivityRequestModel:OldCoreAvailabilityActivityRequestModel(){}
