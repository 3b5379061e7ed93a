/*
 * Adds or removes a local activity from favourites through FavouriteActivityRepository and flips
 * the model's flag to match. toggle builds a database model from the activity, then deletes or
 * inserts it, logs an add-to-wishlist analytics event only on insert, and finally changes
 * isFavourite. favouriteActivities is the repository's own favourites LiveData, so observers see
 * the repository's updates.
 */
package com.braririo.modules.favourites.domain

import androidx.lifecycle.MutableLiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel
import com.braririo.core.modules.favourites.data.db.CoreUserFavorites
import com.braririo.core.modules.favourites.domain.CoreAbsToggleFavouriteViewModel
import com.braririo.modules.favourites.data.FavouriteActivityRepository

class ToggleFavouriteActivityViewModel : CoreAbsToggleFavouriteViewModel<LocalActivityModel>() {

    private val repository = FavouriteActivityRepository()

    val favouriteActivities: MutableLiveData<CoreResource<CoreUserFavorites>> = repository.favourites

    override fun toggle(favouriteActivity: LocalActivityModel?) {
        if (favouriteActivity == null) return

        // The branch reads the flag before toggleFavourite runs at the end, so a true flag means
        // the activity is being removed.
        if (favouriteActivity.isFavourite) {
            repository.deleteFavouriteActivity(buildFavouriteActivityDb(favouriteActivity))
        } else {
            repository.insertFavouriteActivity(buildFavouriteActivityDb(favouriteActivity))
            sendAddToWishlistEvent(favouriteActivity)
        }

        favouriteActivity.toggleFavourite()
    }

    private fun sendAddToWishlistEvent(favouriteActivity: LocalActivityModel) {
        CoreManager.analytics.logAddToWishlist(
            Params.AddToWishlist.Category.ACTIVITY,
            favouriteActivity.name,
            favouriteActivity.urlAbsolute,
            favouriteActivity.getMinPriceByCurrency(CoreManager.currencyUtils.getCurrentCurrencySymbol()),
            CoreManager.currencyUtils.getCurrentCurrencyCode()
        )
    }

    /**
     * The row carries the URL, the language current at call time, the id and an email; both calls
     * here use the default email.
     */
    private fun buildFavouriteActivityDb(
        favouriteActivity: LocalActivityModel,
        email: String = "anonymous"
    ): CoreFavouriteActivityDbModel {
        val favouritesDbModel = CoreFavouriteActivityDbModel(
            favouriteActivity.urlAbsolute,
            coreLanguageUtils.getCurrentLanguage(),
            favouriteActivity.id,
            email
        )
        return favouritesDbModel
    }
}
