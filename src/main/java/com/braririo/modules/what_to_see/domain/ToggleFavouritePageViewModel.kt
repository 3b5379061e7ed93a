/*
 * Adds or removes the current user's favourite row when a page is toggled, then flips the model's
 * flag. The current user comes from a CoreUserRepository source that is observed forever from init
 * until onCleared removes the observer. The repository's favourites LiveData is exposed again as
 * favouritePages for the UI.
 */
package com.braririo.modules.what_to_see.domain

import androidx.lifecycle.Observer
import com.braririo.app.commons.languageUtils
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.modules.favourites.domain.CoreAbsToggleFavouriteViewModel
import com.braririo.core.modules.user.data.CoreUserRepository
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.modules.what_to_see.data.FavouritePageRepository
import com.braririo.modules.what_to_see.data.db.FavouritePageDbModel

class ToggleFavouritePageViewModel: CoreAbsToggleFavouriteViewModel<FavouritePageModel>() {
  
  private val userRepository = CoreUserRepository()
  var user: CoreUserModel? = null
  
  private val repository = FavouritePageRepository()
  val favouritePages = repository.favourites
  
  private val userSource = userRepository.getUser()
  /**
   * LOADING updates are skipped so that a pending reload keeps the previous user; any other
   * status, including one with null data, replaces it.
   */
  private val userObserver = Observer<CoreResource<CoreUserModel>> {
      if (it?.status != Status.LOADING) {
        user = it?.data
      }
    }

  init {
    
    userSource.observeForever(userObserver)
  }

  override fun onCleared() {
    super.onCleared()
    userSource.removeObserver(userObserver)
  }
  
  override fun toggle(favourite: FavouritePageModel?) {
    
    favourite?.apply {
      // The flag is read before it is flipped: a current favourite gets its row deleted, any other
      // page gets a row inserted. In both cases the email falls back to "anonymous" when no user
      // is known.
      if ( this.isFavourite ){
        
        val user = user?.email ?: "anonymous"
        repository.deleteFavouritePage(buildFavouritePageDb(favourite, user))

      } else {

        val user = user?.email ?: "anonymous"
        repository.insertFavouritePage(buildFavouritePageDb(favourite, user))

      }

      // Flipped at once, without waiting for the background write, so the model's flag changes
      // before the database does.
      favourite.toggleFavourite()
    }
  }

  /**
   * Language is the app's current language at the moment of the toggle, not the page's own
   * language field.
   */
  private fun buildFavouritePageDb(
    favouritePage: FavouritePageModel,
    email: String = "anonymous"
  ): FavouritePageDbModel {

    return FavouritePageDbModel(
      slug = favouritePage.slug,
      language = languageUtils.getCurrentLanguage(),
      pageId = favouritePage.id,
      email = email
    )
  }
}
