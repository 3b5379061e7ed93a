/*
 * Exposes favourite pages filtered by a category. Each setCategoryPage call pushes a category into
 * categoryMutable, and switchMap moves listFavouritePage over to the repository LiveData for that
 * category.
 */
package com.braririo.modules.map_filter_pages.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.favourites.data.FavouritePagesRepository
import com.braririo.modules.what_to_see.domain.FavouritePageModel

class FilterFavouritePageViewModel : BaseKtViewModel() {

    private val repository = FavouritePagesRepository()
    private val categoryMutable = MutableLiveData<Int>()
    /**
     * This initializer runs during construction, so repository and categoryMutable must stay
     * declared above it or switchMap would receive null.
     */
    val listFavouritePage: LiveData<CoreResource<List<FavouritePageModel>>> = initSwitchMap()

    private fun initSwitchMap(): LiveData<CoreResource<List<FavouritePageModel>>> {
        return Transformations.switchMap(categoryMutable) {
            repository.getFavouriteGuidePagesWithLocationByCategory(it)
        }
    }

    fun setCategoryPage(category: Int) {
        categoryMutable.value = category
    }
}
