/*
 * Fetches activities from the remote API, finishes each one with an absolute URL built by the
 * subclass, and wraps each in a LocalActivityModel with a favourite flag taken from the local
 * favourites table. Most public methods run their work inside orchestrate and pass the block's
 * value to the caller's callback through result, so callers get a CoreResource instead of a return
 * value. Slug lookups split the path and use its last two segments as city and activity pathname.
 * Campaign lookups then merge those fetched items into the campaign list by activity name. The
 * shared fields are read once from the core singletons when an instance is built.
 */
package com.braririo.core.modules.braririo_activities.data

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.braririo_activities.data.api.models.CoreActivitiesPaginationParentModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.braririo_activities.data.models.CoreFavouriteActivityPopulationComparator
import com.braririo.core.modules.braririo_activities.data.models.processActivity
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.newsletter.data.api.models.CampaignRequestModel
import com.braririo.kosmo.removeFirstBar
import com.braririo.kosmo.removeLastBar
import java.util.Collections

/**
 * Subclasses only supply buildAbsoluteUrl, which is called for every activity that passes through
 * processActivity here.
 */
abstract class CoreAbsBraririoActivitiesRepository : CoreBaseOrchestralRepository() {
    
    protected val api = coreApiApp
    protected val activityDao = coreDatabase.braririoActivityDao
    internal val favouritesActivitiesDao = coreDatabase.favouritesActivitiesDao
    /**
     * Captured at construction, so a later change to the core base URL does not reach an existing
     * instance.
     */
    internal val baseUrl = coreUrlUtils.baseUrl

    fun getActivityFromSlug(slug: String, callback: (CoreResource<LocalActivityModel?>) -> Unit) {
        orchestrate {
            // Favourites are loaded before the fetch so the activity can be flagged by id without
            // a second query.
            val favouritesItems = favouritesActivitiesDao.getFavouritesActivities()

            // Only the last two segments are used: "a/paris/louvre-tour" gives city "paris" and
            // pathname "louvre-tour". A slug with no slash yields null without any API call.
            val parts = slug.split("/")

            if (parts.size < 2) {
                return@orchestrate null
            }

            val city = parts[parts.size - 2]
            val itemPathname = parts[parts.size - 1]
            // The request path is rebuilt from those two segments, so any earlier segments of the
            // slug never reach the API.
            val response = api.getActivitySuspended(coreLanguageUtils.getCurrentLanguage(), "$city/$itemPathname", coreCurrencyUtils.getCurrentCurrencyCode())

            val activity = response.body()?.activity

            if (activity != null) {
                // The return value of processActivity is not kept, so its effect has to land on
                // the activity object, which is then wrapped below.
                activity.processActivity(
                    language = CoreManager.languageUtils.getCurrentLanguage(),
                    absoluteUrl = buildAbsoluteUrl(
                        baseUrl = baseUrl,
                        relativeUrl = activity.urlRelative,
                        language = CoreManager.languageUtils.getCurrentLanguage(),
                        cityName = city.removeFirstBar().removeLastBar(),
                        areCloseActivities = false
                    )
                )

                val item = LocalActivityModel().apply {
                    this.activity = activity
                    // For example, favourites with activityId 7 and 9 mark an activity with id 9
                    // as favourite. Any other id leaves the flag false.
                    this.isFavourite = favouritesItems.find { it.activityId == activity.id } != null
                }

                return@orchestrate item
            } else {
                // When the body has no activity, the response goes to assertResponse. If that
                // returns normally, the block ends with null.
                assertResponse(response)
            }

            null
        }.result(callback)
    }

    fun getActivitiesFromDestination(city: String, callback: (CoreResource<List<LocalActivityModel>>) -> Unit) {
        orchestrate {
            val favouritesItems = favouritesActivitiesDao.getFavouritesActivities()
            val response = api.getActivitiesByCity(coreLanguageUtils.getCurrentLanguage(), city)
            val itemsFromApi = mutableListOf<LocalActivityModel>()

            // Every activity gets its absolute URL from this city argument before wrapping, with
            // areCloseActivities false.
            response.forEach { item: CoreBraririoActivityModel ->
                item.processActivity(
                    language = CoreManager.languageUtils.getCurrentLanguage(),
                    absoluteUrl = buildAbsoluteUrl(
                        baseUrl = baseUrl,
                        relativeUrl = item.urlRelative,
                        language = CoreManager.languageUtils.getCurrentLanguage(),
                        cityName = city,
                        areCloseActivities = false
                    )
                )

                val activity = LocalActivityModel()
                activity.activity = item
                activity.isFavourite = favouritesItems.find { it.activityId == item.id } != null

                itemsFromApi.add(activity)
            }

            // Sorts the list in place with the comparator. toList below then hands back a
            // read-only copy.
            Collections.sort(itemsFromApi, CoreFavouriteActivityPopulationComparator())

            return@orchestrate itemsFromApi.toList()
        }.result(callback)
    }

    fun getActivitiesByCampaign(campaignRequest: CampaignRequestModel, callback: (CoreResource<List<LocalActivityModel>>) -> Unit) {
        orchestrate {
            val itemsFromApi = mutableListOf<LocalActivityModel>()
            val favouritesItems = favouritesActivitiesDao.getFavouritesActivities()

            // Slugs are fetched one at a time in list order. A slug whose response has no activity
            // is dropped without calling assertResponse, unlike in getActivityFromSlug.
            campaignRequest.urlActivities.forEach { slug ->
                val parts = slug.split("/")

                // Entries without a city and an activity segment are skipped
                if (parts.size < 2) {
                    return@forEach
                }

                val city = parts[parts.size - 2]
                val itemPathname = parts[parts.size - 1]
                val response = api.getActivitySuspended(coreLanguageUtils.getCurrentLanguage(), "$city/$itemPathname", coreCurrencyUtils.getCurrentCurrencyCode())

                val activity = response.body()?.activity

                if (activity != null) {
                    activity.processActivity(
                        language = CoreManager.languageUtils.getCurrentLanguage(),
                        absoluteUrl = buildAbsoluteUrl(
                            baseUrl = baseUrl,
                            relativeUrl = activity.urlRelative,
                            language = CoreManager.languageUtils.getCurrentLanguage(),
                            cityName = city.removeFirstBar().removeLastBar(),
                            areCloseActivities = false
                        )
                    )

                    val item = LocalActivityModel().apply {
                        this.activity = activity
                        this.isFavourite = favouritesItems.find { it.activityId == activity.id } != null
                    }

                    itemsFromApi.add(item)
                }
            }

            // Unlike the per-slug calls, this response goes through assertResponse, and a null
            // body becomes an empty list so the merge still runs.
            val response = api.getActivitiesNewsletterSuspended(CoreManager.languageUtils.getCurrentLanguage(), campaignRequest)

            assertResponse(response)
            val activitiesByCampaign = response.body() ?: mutableListOf()

            // The slug-fetched items are passed as the favourite list. The campaign list sets the
            // order, and a slug item takes the place of any campaign entry with the same name.
            return@orchestrate processFavouriteActivities(itemsFromApi, activitiesByCampaign)
        }.result(callback)
    }

    abstract fun buildAbsoluteUrl(baseUrl: String, relativeUrl: String, language: String, cityName: String, areCloseActivities: Boolean): String

    /**
     * Runs the DAO query directly on the calling thread, not inside orchestrate. It returns the
     * stored models without favourite flags or URL processing.
     */
    fun getTicketsActivities(cities: List<String>, language: String): List<CoreBraririoActivityModel> {
        return activityDao.getTicketsActivities(cities, language)
    }

    /**
     * Output follows the order of activitiesFromApi. For example, with API [A, B] and favourites
     * [a], the result is [a, new item for B with isFavourite false]. An empty activitiesFromApi
     * gives an empty list, whatever the favourites hold.
     */
    protected fun processFavouriteActivities(favouriteActivities: List<LocalActivityModel>, activitiesFromApi: List<CoreBraririoActivityModel>): MutableList<LocalActivityModel> {
        val listActivities = mutableListOf<LocalActivityModel>()

        activitiesFromApi.forEach {
            var isFavourite = false

            favouriteActivities.forEach { item ->
                if (it.name.equals(item.activity.name, true)) {
                    listActivities.add(item)

                    isFavourite = true
                }
            }

            if (!isFavourite) {
                listActivities.add(LocalActivityModel().apply {
                    this.activity = it
                    this.isFavourite = false
                })
            }
        }

        return listActivities
    }

    fun getActivitiesWithFilters(requestMap: MutableMap<String, Any>, currency: String, language: String, cityName: String, callback: (CoreResource<CoreActivitiesPaginationParentModel?>) -> Unit) {
        orchestrate {
            val response = api.getActivitiesWithFilters(requestMap, currency)

            // A null list is skipped. The two lists are processed the same way, except that
            // areCloseActivities is set for close activities.
            processActivities(response.activities, language, cityName, false)
            processActivities(response.closeActivities, language, cityName, true)

            // Returns the same response object, with its activities already changed by
            // processActivities.
            response
        }.result(callback)
    }

    private fun processActivities(activities: List<CoreBraririoActivityModel>?, language: String, cityName: String, areCloseActivities: Boolean) {
        activities?.forEach { activity ->
            activity.processActivity(
                language = language,
                absoluteUrl = buildAbsoluteUrl(
                    baseUrl = baseUrl,
                    relativeUrl = activity.urlRelative,
                    language = CoreManager.languageUtils.getCurrentLanguage(),
                    cityName = cityName,
                    areCloseActivities = areCloseActivities
                )
            )
        }
    }

    fun getActivitiesWithFiltersPaginated(page: Int, requestMap: MutableMap<String, Any>, callback: (CoreResource<CoreActivitiesPaginationParentModel?>) -> Unit) {
        orchestrate {
            // The API result is passed through as is, with no URL building and no favourite flags.
            api.getActivitiesWithFiltersPaginated(page, requestMap)
        }.result(callback)
    }

}
