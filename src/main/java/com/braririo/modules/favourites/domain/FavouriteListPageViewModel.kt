/*
 * Gives the favourite pages list screen one LiveData of favourite pages with location, wrapped in
 * CoreResource, taken once from a new FavouritePagesRepository when the view model is built.
 */
package com.braririo.modules.favourites.domain

import androidx.lifecycle.LiveData
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.favourites.data.FavouritePagesRepository
import com.braririo.modules.what_to_see.domain.FavouritePageModel

class FavouriteListPageViewModel : BaseKtViewModel() {

    val favouritePages: LiveData<CoreResource<List<FavouritePageModel>>> =
        initSwitchMap(FavouritePagesRepository())

    private fun initSwitchMap(repository: FavouritePagesRepository) =
        repository.getFavouritePagesWithLocation()

}
