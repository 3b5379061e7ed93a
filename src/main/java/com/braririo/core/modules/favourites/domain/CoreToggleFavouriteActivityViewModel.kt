/*
 * Adds or removes an activity from the saved favourites and keeps the item's own favourite flag in
 * step. init loads the current user on the IO dispatcher. toggle then stamps each saved row with
 * that user's email, falling back to the anonymous email while the user is still unknown. The
 * favourites LiveData is the repository's own object, so observers see whatever the repository
 * posts. Only additions are reported to analytics.
 */
package com.braririo.core.modules.favourites.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.favourites.data.CoreFavouriteActivityRepository
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel
import com.braririo.core.modules.favourites.data.db.CoreUserFavorites
import com.braririo.core.modules.user.data.CoreUserRepository
import com.braririo.core.modules.user.data.models.CoreUserModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class CoreToggleFavouriteActivityViewModel :
    CoreAbsToggleFavouriteViewModel<LocalActivityModel>() {

    private val repository = CoreFavouriteActivityRepository()
    private val userRepository = CoreUserRepository()
    /**
     * Stays null until the coroutine from init finishes, so call init before toggle for rows to
     * carry the real email.
     */
    var user: CoreUserModel? = null

    public val favouriteActivities: MutableLiveData<CoreResource<CoreUserFavorites>> = repository.favourites

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            user = userRepository.getUserBackground()
        }
    }

    /**
     * Reads isFavourite before flipping it: true means remove, and false means insert plus a
     * wishlist event. The flag is flipped last in both branches. A null item does nothing.
     */
    override fun toggle(favourite: LocalActivityModel?) {
        favourite?.let {
            if (it.isFavourite) {
                repository.deleteFavouriteActivity(
                    buildFavouriteActivityDb(
                        it,
                        user?.email ?: CoreFavouriteActivityDbModel.ANONYMOUS_EMAIL
                    )
                )
            } else {
                repository.insertFavouriteActivity(
                    favourite.activity,
                    buildFavouriteActivityDb(it, user?.email ?: CoreFavouriteActivityDbModel.ANONYMOUS_EMAIL)
                )

                sendAddToWishlistEvent(favourite)
            }

            it.toggleFavourite()
        }
    }

    private fun sendAddToWishlistEvent(favourite: LocalActivityModel) {
        CoreManager.analytics.logAddToWishlist(
            itemCategory = Params.AddToWishlist.Category.ACTIVITY,
            itemName = favourite.name,
            url = favourite.urlAbsolute,
            price = favourite.getMinPriceByCurrency(CoreManager.currencyUtils.getCurrentCurrencySymbol()),
            currency = CoreManager.currencyUtils.getCurrentCurrencyCode()
        )
    }

    /**
     * The slug is the activity's absolute URL, so insert and delete for the same activity build
     * the same key.
     */
    private fun buildFavouriteActivityDb(
        favouriteActivity: LocalActivityModel,
        email: String = CoreFavouriteActivityDbModel.ANONYMOUS_EMAIL
    ): CoreFavouriteActivityDbModel {
        return CoreFavouriteActivityDbModel(
            favouriteActivity.urlAbsolute,
            coreLanguageUtils.getCurrentLanguage(),
            favouriteActivity.id,
            email
        )
    }

}
