/*
 * Loads one favourite page by slug: setSlugPage pushes a slug into slugMutable, and the switchMap
 * in result swaps its source to the repository lookup for that slug.
 */
package com.braririo.modules.favourites.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.favourites.data.FavouritePagesRepository
import com.braririo.modules.what_to_see.domain.FavouritePageModel

class FavouritePageViewModel : BaseKtViewModel() {

    private val repository = FavouritePagesRepository()

    private val slugMutable: MutableLiveData<String> = MutableLiveData()

    val result: LiveData<CoreResource<FavouritePageModel>> = Transformations.switchMap(slugMutable) {
        repository.getFavouritePageBySlug(it)
    }

    /**
     * Null or empty slugs are ignored, so result keeps its last page; because this sets
     * LiveData.value, it must be called on the main thread.
     */
    fun setSlugPage(slug: String?) {
        slug?.let {
            if (it.isNotEmpty()) {
                slugMutable.value = slug
            }
        }
    }
}
