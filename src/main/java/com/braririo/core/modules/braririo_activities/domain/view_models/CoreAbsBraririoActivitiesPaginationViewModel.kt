/*
 * Keeps one list of activities for a destination and grows it page by page. setDestination builds
 * the request map and loads the first page, which also brings the filter and the total count.
 * setTypeSort and resetFilter change the map and load the first page again. loadMore asks for the
 * next page and appends it while fewer items are loaded than the total. isRepositoryBusy keeps
 * loads from overlapping, and every result is posted as a copy of loadedActivities, with local
 * favourites marked on each item.
 */
package com.braririo.core.modules.braririo_activities.domain.view_models

import androidx.lifecycle.MutableLiveData

import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.braririo_activities.data.CoreAbsBraririoActivitiesRepository
import com.braririo.core.modules.braririo_activities.data.api.CoreTypeSortActivities
import com.braririo.core.modules.braririo_activities.data.api.models.CoreActivitiesPaginationParentModel
import com.braririo.core.modules.braririo_activities.data.api.models.CoreFilterParentModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.braririo_activities.data.models.processActivity
import com.braririo.core.modules.braririo_activities.domain.view_models.CoreAbsBraririoActivitiesViewModel.Companion.DEFAULT_PAGE
import com.braririo.core.modules.braririo_activities.domain.view_models.CoreAbsBraririoActivitiesViewModel.Companion.KEY_LANG
import com.braririo.core.modules.braririo_activities.domain.view_models.CoreAbsBraririoActivitiesViewModel.Companion.KEY_SORT
import com.braririo.core.modules.braririo_activities.domain.view_models.CoreAbsBraririoActivitiesViewModel.Companion.KEY_URL
import com.braririo.core.modules.favourites.data.CoreFavouriteActivityRepository
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel

/**
 * Paged version of the activities list: the first page comes with the filter and the totals,
 * the next pages are asked one by one with loadMore and appended to the list already shown.
 */
abstract class CoreAbsBraririoActivitiesPaginationViewModel : CoreBaseKtViewModel() {

    abstract val activityRepository: CoreAbsBraririoActivitiesRepository

    /**
     * Called only from processActivitiesPage, which passes areCloseActivities as false.
     */
    abstract fun buildAbsoluteUrl(
        baseUrl: String,
        relativeUrl: String,
        language: String,
        cityName: String,
        areCloseActivities: Boolean
    ): String

    private val baseUrl = coreUrlUtils.baseUrl

    private val favouriteRepository = CoreFavouriteActivityRepository()

    // outputs para la ui
    val activities = MutableLiveData<CoreResource<List<LocalActivityModel>>>()

    val filters = MutableLiveData<CoreResource<CoreFilterParentModel?>>()

    private var originalFilter: CoreFilterParentModel? = null

    /**
     * Empty until setDestination runs; callFirstPage returns early while it is empty. It holds the
     * destination, language and sort under KEY_URL, KEY_LANG and KEY_SORT.
     */
    private var filtersRequestMap: MutableMap<String, Any> = mutableMapOf()

    private var favouriteActivities = listOf<CoreFavouriteActivityDbModel>()

    /**
     * The only copy of the shown list; results post toList() snapshots, so later appends do not
     * change a list already delivered.
     */
    private val loadedActivities = mutableListOf<LocalActivityModel>()

    /**
     * Number of the last page loaded; it moves forward only when a page arrives with data.
     */
    private var currentPage = DEFAULT_PAGE

    /**
     * Total from the first page reply; loadMore stops once loadedActivities reaches it.
     */
    private var totalActivities = 0

    /**
     * Set at the start of each load and cleared on each final status, so loadMore is ignored while
     * the first page or another page is pending.
     */
    private var isRepositoryBusy = false

    /**
     * @param destination texto ejemplo: /london
     */
    fun setDestination(destination: String) {
        filtersRequestMap = buildRequest(destination)
        callFirstPage()
    }

    fun resetFilter() {
        originalFilter?.let { filters.postValue(CoreResource.success(it)) }
        // Only the destination and language survive a reset; the sort goes back to popularity.
        filtersRequestMap[KEY_URL]?.let { filtersRequestMap = buildRequest(it as String) }
        callFirstPage()
    }

    /**
     * The server sorts the pages, so a new order reloads the list from the first page.
     */
    fun setTypeSort(sort: CoreTypeSortActivities) {
        // Only the sort key changes; the destination and language stay.
        filtersRequestMap[KEY_SORT] = sort.value
        callFirstPage()
    }

    /**
     * Ignored while a page is on its way or when every activity of the destination is loaded.
     */
    fun loadMore() {
        // With a total of 45 and 40 loaded, the next page is asked for; once 45 or more are
        // loaded, or the total is 0, nothing is asked.
        if (isRepositoryBusy || filtersRequestMap.isEmpty() || loadedActivities.size >= totalActivities) return

        isRepositoryBusy = true
        val page = currentPage + 1

        activityRepository.getActivitiesWithFiltersPaginated(page, filtersRequestMap) { res ->
            when (res.status) {
                // Intermediate loading states leave the busy flag set and post nothing.
                Status.LOADING -> return@getActivitiesWithFiltersPaginated
                Status.SUCCESS -> {
                    // A success without data keeps the page number, so the same page is asked for
                    // again next time.
                    res.data?.let { data ->
                        currentPage = page
                        loadedActivities.addAll(processActivitiesPage(data.activities))
                    }
                    isRepositoryBusy = false
                    activities.postValue(CoreResource.success(loadedActivities.toList()))
                }
                else -> {
                    isRepositoryBusy = false
                    // On failure, the items already loaded are posted with the error status, so
                    // the shown list stays.
                    activities.postValue(CoreResource(res.status, loadedActivities.toList(), res.message))
                }
            }
        }
    }

    private fun callFirstPage() {
        if (filtersRequestMap.isEmpty()) return

        isRepositoryBusy = true
        activities.postValue(CoreResource.loading())

        // Favourites are read first so the activities of the page can be marked.
        favouriteRepository.getFavouriteActivitiesByLang(
            baseUrl, filtersRequestMap[KEY_LANG] as String
        ) { resource ->
            resource.data?.let { favouriteActivities = it }

            // The activities request runs inside the favourites callback, even when favourites
            // failed; in that case the favourites read last time are kept.
            activityRepository.getActivitiesWithFilters(
                requestMap = filtersRequestMap,
                currency = coreCurrencyUtils.getCurrentCurrencyCode(),
                language = filtersRequestMap[KEY_LANG] as String,
                cityName = filtersRequestMap[KEY_URL] as String
            ) { res ->
                when (res.status) {
                    Status.LOADING -> return@getActivitiesWithFilters
                    Status.SUCCESS -> handledFirstPage(res.data)
                    else -> {
                        isRepositoryBusy = false
                        activities.postValue(CoreResource(res.status, null, res.message))
                    }
                }
            }
        }
    }

    private fun handledFirstPage(data: CoreActivitiesPaginationParentModel?) {
        // A first page always restarts the paging: page number, total and list are reset before
        // the new items go in. A null reply leaves an empty list with a total of 0.
        currentPage = DEFAULT_PAGE
        totalActivities = data?.totalActivities ?: 0
        loadedActivities.clear()

        data?.let {
            // Only the first filter received is kept, resetFilter restores it.
            if (originalFilter == null) originalFilter = it.filter
            filters.postValue(CoreResource.success(it.filter))

            // The repository already built the absolute urls of this page.
            loadedActivities.addAll(markFavourites(it.activities))
        }

        isRepositoryBusy = false
        activities.postValue(CoreResource.success(loadedActivities.toList()))
    }

    /**
     * The pages after the first come as the server sends them, so their urls are built here.
     */
    private fun processActivitiesPage(activitiesApi: List<CoreBraririoActivityModel>): List<LocalActivityModel> {
        val language = filtersRequestMap[KEY_LANG] as String
        val cityName = filtersRequestMap[KEY_URL] as String

        // processActivity changes each activity in place, giving it the language and its absolute
        // url, before the favourite flag is added.
        activitiesApi.forEach { activity ->
            activity.processActivity(
                language = language,
                absoluteUrl = buildAbsoluteUrl(
                    baseUrl = baseUrl,
                    relativeUrl = activity.urlRelative,
                    language = language,
                    cityName = cityName,
                    areCloseActivities = false
                )
            )
        }

        return markFavourites(activitiesApi)
    }

    private fun markFavourites(activitiesApi: List<CoreBraririoActivityModel>): List<LocalActivityModel> =
        activitiesApi.map {
            LocalActivityModel().apply {
                activity = it
                // Searches the favourites in order for each activity, matching activityId against
                // the activity id.
                isFavourite = favouriteActivities.any { fav -> fav.activityId == it.id }
            }
        }

    /**
     * Builds a new map each time, so any earlier sort is dropped and popularity is the default.
     */
    private fun buildRequest(cityUrlRelative: String): MutableMap<String, Any> =
        mutableMapOf(
            KEY_URL to cityUrlRelative,
            KEY_LANG to coreLanguageUtils.getCurrentLanguage(),
            KEY_SORT to CoreTypeSortActivities.POPULARITY.value
        )
}
