/*
 * Exposes a guide page as LiveData. Each non-empty slug given to setSlugGuidePage makes switchMap
 * fetch from the repository and drop the previous source.
 */
package com.braririo.modules.guide_pages.domain.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.modules.guide_pages.data.GuidePageRepository

class GuidePageFromSearchViewModel : BaseKtViewModel() {
    private val repository = GuidePageRepository()

    private val slugMutable = MutableLiveData<String>()
    /**
     * Must come after slugMutable, because init reads it during construction.
     */
    val guidePage = this.init()

    private fun init() = Transformations.switchMap(this.slugMutable) { slug ->
        this.repository.getGuidePage(slug)
    }

    /**
     * A null or empty slug is ignored and the current page stays. Setting value must happen on the
     * main thread.
     */
    fun setSlugGuidePage(slug: String?) {
        if (!slug.isNullOrEmpty()) {
            this.slugMutable.value = slug
        }
    }
}
