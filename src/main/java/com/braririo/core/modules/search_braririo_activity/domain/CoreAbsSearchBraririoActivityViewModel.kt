/*
 * Declares an abstract view model whose subclass supplies the repository. setSlug passes the slug
 * straight to that repository and delivers the activity, which may be null, through a callback
 * instead of LiveData.
 */
package com.braririo.core.modules.search_braririo_activity.domain

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.braririo_activities.data.CoreAbsBraririoActivitiesRepository
import com.braririo.core.modules.favourites.data.LocalActivityModel

abstract class CoreAbsSearchBraririoActivityViewModel : CoreBaseKtViewModel() {

    abstract val repository: CoreAbsBraririoActivitiesRepository

    fun setSlug(slug: String, callback: (CoreResource<LocalActivityModel?>) -> Unit) {
        repository.getActivityFromSlug(slug, callback)
    }

}
