/*
 * Turns a slug into a live what-to-see menu page: setSlugGuidePage pushes a slug into slugMutable,
 * and switchMap moves whatToSeeMenuPage over to the repository's LiveData for that slug. Nothing
 * loads until the first non-empty slug is set.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.guide_pages.data.WhatToSeePageRepository

class RefreshWhatToSeeViewModel: BaseKtViewModel() {

    private val repository                                                    = WhatToSeePageRepository()

    private val slugMutable                                                   = MutableLiveData<String>()
    /**
     * Declared after slugMutable because init() reads it, and property initializers run in
     * declaration order.
     */
    val whatToSeeMenuPage: LiveData<CoreResource<WhatToSeeMenuPageModel>>    = init()


    private fun init(): LiveData<CoreResource<WhatToSeeMenuPageModel>> {

        return Transformations.switchMap(slugMutable) { slugGuide ->
            repository.getWhatToSeeMenuPage(slugGuide)
        }

    }

    fun setSlugGuidePage(slug: String?) {
        // Null or empty slugs are ignored, leaving the previous page in place; each accepted value
        // makes switchMap call the repository again.
        slug?.takeIf { it.isNotEmpty() }?.let {
            slugMutable.value = it
        }
    }
}
