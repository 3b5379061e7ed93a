/*
 * Builds an activity model that copies a core activity through fillWithRestActivity during
 * construction and adds its position in the route.
 */
package com.braririo.modules.map_filter_pages.presentation

import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel

class FilterActivityMapModel(
    val positionInRoute: Int,
    activity: CoreBraririoActivityModel
) : CoreBraririoActivityModel() {
    init {
        fillWithRestActivity(activity)
    }
}
