/*
 * Supplies the core filtered price-and-duration activities view model with its repository, a
 * BraririoActivityRepository created along with each view model instance.
 */
package com.braririo.modules.braririo_activities.domain.view_models

import com.braririo.core.modules.braririo_activities.domain.view_models.CoreAbsActivitiesFilteredPriceAndDurationViewModel
import com.braririo.modules.braririo_activities.data.BraririoActivityRepository

class ActivitiesFilteredPriceAndDurationViewModel : CoreAbsActivitiesFilteredPriceAndDurationViewModel() {

    override val repository: BraririoActivityRepository = BraririoActivityRepository()

}
