/*
 * Pairs one activity id with one service, one instance per link.
 */
package com.braririo.core.modules.braririo_activities.data.db

import com.braririo.core.modules.services.data.CoreServiceModel

data class CoreActivityServiceExtendedModel(
    val activityId: Int,
    val service: CoreServiceModel
)
