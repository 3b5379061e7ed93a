/*
 * Reads the favourite-activities LiveData from a toggle-favourite view model through a function
 * value, so callers can take a selector instead of reading the property themselves.
 */
package com.braririo.modules.favourites.presentation

import androidx.lifecycle.LiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.favourites.data.db.CoreUserFavorites
import com.braririo.core.modules.favourites.domain.CoreToggleFavouriteActivityViewModel

/**
 * A stateless object that implements the function type, so this single instance fits any parameter
 * expecting that selector.
 */
internal object FavouriteActivitiesSelector : (CoreToggleFavouriteActivityViewModel) -> LiveData<CoreResource<CoreUserFavorites>> {

    override fun invoke(coreToggleFavouriteActivityViewModel: CoreToggleFavouriteActivityViewModel): LiveData<CoreResource<CoreUserFavorites>> {
        return coreToggleFavouriteActivityViewModel.favouriteActivities
    }
}
