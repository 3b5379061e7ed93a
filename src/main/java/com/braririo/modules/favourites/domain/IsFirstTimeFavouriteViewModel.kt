/*
 * Reads the first-favourite flag from FirstTimeFavouriteRepository once, at construction, and lets
 * the screen clear it: setOffFirstFavourite stores false through the same repository.
 */
package com.braririo.modules.favourites.domain

import androidx.lifecycle.LiveData
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.favourites.data.FirstTimeFavouriteRepository

class IsFirstTimeFavouriteViewModel : BaseKtViewModel() {

    private val repository = FirstTimeFavouriteRepository()

    val result: LiveData<CoreResource<Boolean>> = repository.isFirstFavourite()

    fun setOffFirstFavourite() {
        repository.setFirstFavourite(false)
    }
}
