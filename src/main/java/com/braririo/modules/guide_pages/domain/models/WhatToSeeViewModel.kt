/*
 * Provides the what-to-see page for the latest slug. `setSlugGuidePage` pushes the slug into
 * `slugMutable`, and `switchMap` then moves to the repository LiveData for that slug, so observers
 * only get results for the newest slug.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.guide_pages.data.WhatToSeePageRepository

class WhatToSeeViewModel : BaseKtViewModel() {

    private val repository = WhatToSeePageRepository()

    private val slugMutable = MutableLiveData<String>()

    /**
     * This must stay below `slugMutable`, because property initializers run in declaration order.
     */
    val whatToSeeMenuPage: LiveData<CoreResource<WhatToSeeMenuPageModel>> = init()

    private fun init(): LiveData<CoreResource<WhatToSeeMenuPageModel>> {
        return Transformations.switchMap(slugMutable) {
            repository.getWhatToSeeMenuPage(it)
        }
    }

    fun setSlugGuidePage(slug: String) {
        // An empty slug is ignored and the current page stays.
        if (slug.isNotEmpty()) {
            slugMutable.value = slug
        }
    }

}
