/*
 * Serves two separate page streams, one for the parent menu and one for the child menu, each
 * loaded from the repository by slug. Each setter accepts a slug, and a switchMap per stream turns
 * every accepted value into a new repository lookup whose resource reaches observers. The two
 * streams share only the repository.
 */
package com.braririo.modules.guide_pages.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.braririo.modules.main.data.MenuPageRepository

class SearchMenuPageViewModel : BaseKtViewModel() {

    private val repository = MenuPageRepository()

    private val parentMenuSelectedMutable = MutableLiveData<String>()
    private val childMenuSelectedMutable = MutableLiveData<String>()

    /**
     * Must stay below the selection fields, because initializers run in order and switchMap would
     * otherwise receive a null source.
     */
    val parentMenuPage: LiveData<CoreResource<MenuGuidePageModel>> = initParent()
    val childMenuPage: LiveData<CoreResource<MenuGuidePageModel>> = initChild()

    private fun initParent(): LiveData<CoreResource<MenuGuidePageModel>> {
        return Transformations.switchMap(parentMenuSelectedMutable) { slug ->
            repository.getMenuPageBySlug(slug)
        }
    }

    private fun initChild(): LiveData<CoreResource<MenuGuidePageModel>> {
        return Transformations.switchMap(childMenuSelectedMutable) { slug ->
            repository.getMenuPageBySlug(slug)
        }
    }

    /**
     * Null or empty slugs are ignored, so the last loaded page stays shown.
     */
    fun setParentMenuPageSelected(parent: String?) {
        if (parent != null && parent.isNotEmpty()) {
            parentMenuSelectedMutable.value = parent
        }
    }

    fun setChildMenuPageSelected(slug: String?) {
        if (slug != null && slug.isNotEmpty()) {
            childMenuSelectedMutable.value = slug
        }
    }
}
