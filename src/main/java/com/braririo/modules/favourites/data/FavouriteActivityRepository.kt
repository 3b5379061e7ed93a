/*
 * Keeps an observable list of the user's favourite activities and writes changes to the database
 * on a background thread. At construction it subscribes, without a lifecycle owner, to one DAO's
 * favourites query and republishes each emission as a success resource in favourites. Inserts and
 * deletes go through a second DAO on the disk IO executor.
 */
package com.braririo.modules.favourites.data

import androidx.lifecycle.MutableLiveData
import com.braririo.app.commons.database
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel
import com.braririo.core.modules.favourites.data.db.CoreUserFavorites

class FavouriteActivityRepository: CoreBaseRepository() {

    private val dao = database.favouriteActivitiesDao
    private val coreDao = coreDatabase.braririoActivityDao

    internal val favourites = MutableLiveData<CoreResource<CoreUserFavorites>>()

    init {
        dao.getOnlyFavouriteActivities().observeForever { favouriteActivities ->

            favourites.value = if (favouriteActivities != null) {
                CoreResource.success(CoreUserFavorites(favouriteActivities))
            } else {
                CoreResource.success(CoreUserFavorites(listOf()))
            }
        }
    }

    /**
     * The insert is queued on the disk IO executor and the call returns at once, so callers cannot
     * wait for it to finish.
     */
    fun insertFavouriteActivity(favouriteActivity: CoreFavouriteActivityDbModel) =
        CoreManager.executors.diskIO().execute { coreDao.insertFavouriteActivity(favouriteActivity) }

    fun deleteFavouriteActivity(favouriteActivity: CoreFavouriteActivityDbModel) =
        CoreManager.executors.diskIO().execute { coreDao.deleteFavouriteActivity(favouriteActivity) }
}
