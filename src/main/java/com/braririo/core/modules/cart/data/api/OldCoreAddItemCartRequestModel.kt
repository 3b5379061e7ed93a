/*
 * Deprecated add-to-cart request that stores the activity id as an "activityId" entry through the
 * parent's indexed set operator.
 */
package com.braririo.core.modules.cart.data.api

import com.braririo.core.modules.availability_activity.data.model.api.OldCoreAvailabilityActivityRequestModel

@Deprecated("")
open class OldCoreAddItemCartRequestModel : OldCoreAvailabilityActivityRequestModel() {

    fun setActivityId(activityId: Int) {
        this["activityId"] = activityId
    }
}
