/*
 * Base view model that turns an activity's redirect slug into a local activity model, using a
 * repository that each subclass must supply.
 */
package com.braririo.core.modules.braririo_activities.domain.view_models

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.braririo_activities.data.CoreAbsBraririoActivitiesRepository
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.favourites.data.LocalActivityModel

abstract class CoreAbsActivitiesFilteredPriceAndDurationViewModel : CoreBaseKtViewModel() {



    abstract val repository: CoreAbsBraririoActivitiesRepository


    fun getRedirectActivity(
        activity: CoreBraririoActivityModel,
        callback: (CoreResource<LocalActivityModel?>) -> Unit
    ) {
        // With a null redirect nothing is fetched and the callback is never called.
        activity.redirect?.let {
            repository.getActivityFromSlug(it, callback)
        }
    }
}
