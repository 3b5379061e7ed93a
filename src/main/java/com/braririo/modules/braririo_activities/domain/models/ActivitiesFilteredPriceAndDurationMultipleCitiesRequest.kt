/*
 * Concrete multi-city price and duration filter request that adds nothing to its core base class.
 */
package com.braririo.modules.braririo_activities.domain.models

import com.braririo.core.modules.braririo_activities_filters.domain.CoreActivitiesFilteredPriceAndDurationMultipleCitiesRequest

class ActivitiesFilteredPriceAndDurationMultipleCitiesRequest: CoreActivitiesFilteredPriceAndDurationMultipleCitiesRequest() {
}
