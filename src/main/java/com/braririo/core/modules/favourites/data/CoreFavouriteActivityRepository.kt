/*
 * Keeps the current user's favourite activities in LiveData by merging two database queries and
 * filtering them by email. The observers registered in init react to changes in the stored user
 * and in both favourite queries, and each change reruns the filter. The merged list in activities
 * becomes the user's subset, which is published to both favourites and emailFavorites. Inserts and
 * deletes run on the disk executor, while slug lookups go through orchestrate with a path pattern
 * that ends in %.
 */
package com.braririo.core.modules.favourites.data

import androidx.lifecycle.MutableLiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel
import com.braririo.core.modules.favourites.data.db.CoreUserFavorites
import com.braririo.kosmo.removeLastBar

class CoreFavouriteActivityRepository : CoreBaseOrchestralRepository(){
//---VARIABLES---
    private val userDao = coreDatabase.userDao
    private val activityDao = coreDatabase.braririoActivityDao
    private val favouriteActivitiesDao = coreDatabase.favouritesActivitiesDao
    val emailFavorites : MutableLiveData<List<LocalActivityModel>>
    internal val favourites = MutableLiveData<CoreResource<CoreUserFavorites>>()

    /**
     * This value is used until the user observer fires and again whenever no user is stored, and
     * only activities whose email equals it are published.
     */
    var email = "anonymous"

    val activities = mutableListOf<LocalActivityModel>()
    private val favouritesWithCity = mutableListOf<LocalActivityModel>()
    private val favouritesWithoutCity = mutableListOf<LocalActivityModel>()


//---INIT---
    init {
        emailFavorites = MutableLiveData()
        // Both branches rerun processActivities, so signing in or out republishes the list for the
        // new email without waiting for a query change.
        userDao.getUser().observeForever { coreUserModel ->
            if(coreUserModel == null){
                email = "anonymous"
                processActivities()
            }else{
                email = coreUserModel.email
                processActivities()
            }

        }
        activityDao.onlyFavouriteActivities.observeForever { list ->
            // An empty list is applied too, so removing the last favourite clears the cached
            // entries.
            favouritesWithCity.clear()
            favouritesWithCity.addAll(list)
            mergeActivities()
        }
        // Each query keeps its own result, and the shared list holds both of them.
        activityDao.onlyFavouriteActivitiesWithoutCity.observeForever { list ->
            favouritesWithoutCity.clear()
            favouritesWithoutCity.addAll(list)
            mergeActivities()
        }
    }

    private fun mergeActivities() {
        // The list is rebuilt from both caches each time, so a change to either query replaces any
        // earlier result. For example, with-city ids 1,2 and without-city ids 1,2,3 give 1,2,3
        // with no duplicates.
        activities.clear()
        activities.addAll(favouritesWithCity)
        // The query without city returns every favourite, so only those the city join left out are added.
        activities.addAll(favouritesWithoutCity.filter { activity -> favouritesWithCity.none { it.id == activity.id } })
        processActivities()
    }


//---PUBLIC FUNCTIONS---
    fun insertFavouriteActivity(
        braririoActivityModel: CoreBraririoActivityModel,
        favouriteActivity: CoreFavouriteActivityDbModel
    ) {
        // The activity is stored first and the favourite entry second, in one background task, so
        // the two writes keep that order.
        val diskIO = CoreManager.executors.diskIO()
        diskIO.execute {
            this.favouriteActivitiesDao.insertActivity(braririoActivityModel)
            this.favouriteActivitiesDao.insertFavouriteActivity(favouriteActivity)
        }
    }

    fun deleteFavouriteActivity(favouriteActivity: CoreFavouriteActivityDbModel) {
        val diskIo = CoreManager.executors.diskIO()
        diskIo.execute {
            this.favouriteActivitiesDao.deleteFavouriteActivity(favouriteActivity)
        }
    }

    /**
     * This runs inside LiveData observers, which deliver on the main thread, where setting value
     * is allowed. favourites is set before emailFavorites, so observers of favourites see the new
     * list first.
     */
    private fun processActivities() {
        val myList = mutableListOf<LocalActivityModel>()
        for(activity in activities){
            if(activity.email == email)
                myList.add(activity)
        }

        if (emailFavorites.value == null)
            emailFavorites.value = ArrayList()

        favourites.value = CoreResource.success(CoreUserFavorites(myList))
        emailFavorites.value = myList
    }

    fun getFavouriteActivitiesByDestination(
        destination: String,
        callback: (CoreResource<List<CoreFavouriteActivityDbModel>>) -> Unit
    ) {
        // The pattern joins the base URL passed through removeLastBar, "/", the current language,
        // "/", the destination and a trailing %.
        orchestrate { favouriteActivitiesDao.getFavouritesActivitiesBySlug("${coreUrlUtils.baseUrl.removeLastBar()}/${coreLanguageUtils.getCurrentLanguage()}/$destination%") }.result(callback)
    }

    fun getFavouriteActivitiesByLang(baseUrl: String, lang : String, callback: (CoreResource<List<CoreFavouriteActivityDbModel>>) -> Unit) {
        // This builds the same kind of pattern, but the caller supplies the base URL and language,
        // and the pattern has no destination part.
        orchestrate { favouriteActivitiesDao.getFavouritesActivitiesByLang("${baseUrl.removeLastBar()}/${lang}%") }.result(callback)
    }

}
