/*
 * Exposes only the favourite guide pages as a LiveData of CoreResource, taken once from a new
 * FavouritePagesRepository while the view model is constructed, so every observer shares that one
 * source.
 */
package com.braririo.modules.favourites.domain

import androidx.lifecycle.LiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.modules.favourites.data.FavouritePagesRepository
import com.braririo.modules.what_to_see.domain.FavouritePageModel

class OnlyFavouritePagesViewModel : CoreBaseKtViewModel() {

    val favouritePages: LiveData<CoreResource<List<FavouritePageModel>>> =
        initSwitchMap(FavouritePagesRepository())

    private fun initSwitchMap(repository: FavouritePagesRepository) =
        repository.getOnlyFavouriteGuidePages()
}
