/*
 * Loads the activities close to a city from the app API and returns them to a callback on the main
 * thread. The work runs through the base class's orchestrate on an IO coroutine. For each API
 * item, the subclass's buildAbsoluteUrl supplies the absolute URL, and the item is marked as a
 * favourite when its id matches a row in the local favourites table. The list is then sorted. Any
 * exception is recorded and turned into an error CoreResource instead of being thrown to the
 * caller.
 */
package com.braririo.core.modules.close_activities.data

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.data.repositories.OrchestralException
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.braririo_activities.data.models.CoreFavouriteActivityPopulationComparator
import com.braririo.core.modules.braririo_activities.data.models.processActivity
import com.braririo.core.modules.close_activities.data.models.CoreCloseLocalActivityModel
import com.braririo.core.modules.favourites.data.db.CoreFavouritesActivitiesDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base repository for close activities.
 */
abstract class CoreAbsCloseActivitiesRepository : CoreBaseOrchestralRepository() {

    private val api: CoreApiApp = coreApiApp

    companion object {

        const val KEY_CLOSE_ACTIVITIES = "android_braririo_activities_close"
    }

    /**
     * DAO for FavouritesActivities.
     */
    private val favouritesActivitiesDao: CoreFavouritesActivitiesDao =
        coreDatabase.favouritesActivitiesDao

    private val baseUrl: String = coreUrlUtils.baseUrl

    fun getCloseActivitiesBackground(
        cities: List<String>,
        callback: (CoreResource<List<CoreCloseLocalActivityModel>>) -> Unit
    ) {

        // Only the lambda is built here; nothing runs until it is invoked inside the coroutine's
        // try block below.
        val orchestrate: suspend () -> List<CoreCloseLocalActivityModel> = this.orchestrate {
            val localFavouriteActivities = favouritesActivitiesDao.getFavouritesActivities()

            // Only the first city is used. An empty list throws NoSuchElementException here, and
            // the catch below turns it into an error resource.
            val cityList = cities.first()

            val closeActivitiesApi = api.getCloseActivitiesBackground(
                CoreManager.languageUtils.getCurrentLanguage(), cityList
            ).map {

                it.processActivity(
                    CoreManager.languageUtils.getCurrentLanguage(),
                    buildAbsoluteUrl(
                        baseUrl,
                        it.urlRelative,
                        CoreManager.languageUtils.getCurrentLanguage(),
                        cities.first(),
                        true
                    )
                )

                CoreCloseLocalActivityModel().apply {
                    activity = it
                    //is favourite if exists in local database
                    isFavourite = localFavouriteActivities.any { fav ->
                        fav.activityId == it.id
                    }
                }
            }.toMutableList()

            // toMutableList above is needed because sortWith sorts in place and map returns a
            // read-only List.
            closeActivitiesApi.apply {
                sortWith(CoreFavouriteActivityPopulationComparator())
            }

            //returns a close activities list
            closeActivitiesApi.toList()
        }

        // A new scope is created on each call and is not tied to any lifecycle, so the callback
        // can fire after the caller has gone away.
        CoroutineScope(Dispatchers.IO).launch {
            var result: List<CoreCloseLocalActivityModel>? = null
            var exception: Exception? = null

            try {
                result = orchestrate()
            } catch (ex: Exception) {
                exception = ex
                CoreManager.crashlytics.recordException(ex)
            }

            withContext(Dispatchers.Main) {

                // A non-null result always yields success. Otherwise an OrchestralException joins
                // its errors, so ["A","B"] becomes "A. \nB", and any other exception becomes
                // errorUnknown.
                val resource: CoreResource<List<CoreCloseLocalActivityModel>> = when (result) {
                    null -> when (exception) {
                        null -> CoreResource.success(result)
                        is OrchestralException -> CoreResource.error(
                            (exception).errors.joinToString(
                                ". \n"
                            )
                        )
                        else -> CoreResource.errorUnknown(exception)
                    }
                    else -> CoreResource.success(result)
                }

                callback(resource)
            }
        }
    }

    /**
     * Subclasses decide the URL format; this file always calls it with areCloseActivities set to
     * true.
     */
    abstract fun buildAbsoluteUrl(
        baseUrl: String,
        relativeUrl: String,
        language: String,
        cityName: String,
        areCloseActivities: Boolean
    ): String
}
