/*
 * Keeps an in-memory copy of the favourite guide pages stored in the database and republishes only
 * those belonging to the current user's email. Two forever-observers, one on the user table and
 * one on the favourites query, update the shared email and pages state and then call processPages.
 * processPages filters the pages and posts the result to both favourites and emailPageFavorites.
 * Inserts and deletes run on the disk executor, and the favourites query observer then feeds the
 * changed rows back through the same path.
 */
package com.braririo.modules.what_to_see.data

import androidx.lifecycle.MutableLiveData

import com.braririo.app.commons.database
import com.braririo.app.commons.executors
import com.braririo.app.domain.repositories.BaseRepository
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.what_to_see.data.db.FavouritePageDbModel
import com.braririo.modules.what_to_see.domain.FavouritePageModel

class FavouritePageRepository : BaseRepository() {
  
  private val dao = database.guidePageDao
  private val userDao = coreDatabase.userDao
  
  internal val favourites = MutableLiveData<CoreResource<List<FavouritePageModel>>>()
  
  /**
   * Stays "anonymous" until the user observer reports a signed-in user.
   */
  var email = "anonymous"
  val pages = mutableListOf<FavouritePageModel>()
  val emailPageFavorites = MutableLiveData<List<FavouritePageModel>>()

  init {
      
      // A null user falls back to "anonymous", which is also the default email stored on favourite
      // rows.
      userDao.getUser().observeForever { user ->
          if (user == null) {
              email = "anonymous"
              processPages()
          } else {
              email = user.email
              processPages()
          }
      }
      
      // Null results are ignored, so the last known list is kept.
      dao.getOnlyFavouriteGuidePages().observeForever{ result ->
            if (result != null) {
              pages.clear()
              pages.addAll(result)
              processPages()
            }
      }
  }
  
  fun insertFavouritePage(favouritePage: FavouritePageDbModel) {
    executors.diskIO().execute {
      dao.insertFavouritePage(favouritePage)
    }
  }
  
  fun deleteFavouritePage(favouritePage: FavouritePageDbModel) {
    executors.diskIO().execute {
      dao.deleteFavouritePage(favouritePage)
    }
  }

  /**
   * Example: with email "a@x" and pages owned by "a@x", "anonymous" and "a@x", the two "a@x" pages
   * are published. It assigns LiveData values directly, so it must run on the main thread, where
   * both observers are called.
   */
  private fun processPages() {

    val list = mutableListOf<FavouritePageModel>()

    pages.forEach { page ->
        if (page.email == this.email){
          list.add(page)
        }
    }

    if (emailPageFavorites.value == null){
      emailPageFavorites.value = listOf()
    }

    favourites.value = CoreResource.success(list)
    emailPageFavorites.value = list

  }
}
