/*
 * Loads a destination's activities and filter options through an abstract repository, then serves
 * later sorting, filtering and date narrowing from memory and publishes each result through
 * LiveData. setDestination builds the request map and runs callAll, which asks for favourites and
 * then for filters and activities. On success the activities are wrapped with a favourite flag,
 * sorted by popularity, and stored both as pristine originals and as working copies. resetFilter,
 * updateOfflineFilter and removeDateAvailability rebuild the working lists from the originals,
 * while setTypeSort and selectDateRangeAvailability act on the current working lists. The lateinit
 * originals, currentDestination and originalFilter must be set by a successful load before those
 * calls, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.braririo.core.modules.braririo_activities.domain.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.coreDateUtils
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.commons.extensions.getOrNull
import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.activities_availability.data.CoreActivitiesAvailabilityRepository
import com.braririo.core.modules.activities_availability.data.api.FilterActivitiesAvailabilityRequestModel
import com.braririo.core.modules.braririo_activities.data.CoreAbsBraririoActivitiesRepository
import com.braririo.core.modules.braririo_activities.data.api.CoreTypeSortActivities
import com.braririo.core.modules.braririo_activities.data.api.models.CoreActivitiesPaginationParentModel
import com.braririo.core.modules.braririo_activities.data.api.models.CoreFilterParentModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.braririo_activities.domain.CoreFilterRequestModel
import com.braririo.core.modules.braririo_activities.domain.view_models.models.CoreParentActivitiesModel
import com.braririo.core.modules.close_activities.data.api.CoreCloseActivityApiModel
import com.braririo.core.modules.favourites.data.CoreFavouriteActivityRepository
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel
import com.braririo.kosmo.isNotNull
import com.braririo.kosmo.removeLastBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.LocalDate

abstract class CoreAbsBraririoActivitiesViewModel : CoreBaseKtViewModel() {

    /**
     * Read once when the view model is constructed and passed to the favourites query.
     */
    private val baseUrl = coreUrlUtils.baseUrl

    // repositories
    private val favouriteRepository = CoreFavouriteActivityRepository()
    /**
     * Internal so subclasses can reach it; here it is only used by selectDateRangeAvailability.
     */
    internal val activitiesAvailabilityRepository = CoreActivitiesAvailabilityRepository()

    // variables para guardar los filtros
    private var filtersRequestMap: MutableMap<String, Any> = mutableMapOf()

    // outputs para la ui
    val activities = MutableLiveData<CoreResource<CoreParentActivitiesModel>>()

    /**
     * Receives the filter from the first successful fetch after processFilters has marked it, and
     * originalFilter again on resetFilter.
     */
    val filters = MutableLiveData<CoreResource<CoreFilterParentModel?>>()

    /**
     * Assigned only once, from the first non-null filter, and reposted by resetFilter. It is the
     * same instance that processFilters then mutates, so it carries the isChecked flags set at
     * that time.
     */
    internal lateinit var originalFilter: CoreFilterParentModel

    /**
     * Working list shown to the UI; sorting, filtering and date narrowing replace it with new
     * lists.
     */
    private var allActivities: MutableList<LocalActivityModel> = mutableListOf()

    /**
     * Popularity-sorted result of the last successful fetch; filters start from it so they never
     * stack on each other.
     */
    private lateinit var allActivitiesOriginal: MutableList<LocalActivityModel>

    /**
     * Working list for the close activities, kept in step with allActivities by every operation.
     */
    private var allCloseActivities: MutableList<LocalActivityModel> = mutableListOf()

    /**
     * Original close activities, used the same way as allActivitiesOriginal.
     */
    private lateinit var allCloseActivitiesOriginal: MutableList<LocalActivityModel>

    /**
     * Replaced only when the favourites callback returns data; read when API activities are
     * converted.
     */
    private var favouriteActivities = mutableListOf<CoreFavouriteActivityDbModel>()

    /**
     * Null means no date filter is active; an empty list means a date filter matched nothing,
     * which empties every list it is applied to.
     */
    internal var slugsByDate: MutableList<String>? = null

    /**
     * Kept so removeDateAvailability can reapply the last offline filter without the date
     * constraint.
     */
    private var lastFilterRequest: CoreFilterRequestModel? = null

    internal lateinit var currentDestination: String

    /**
     * Set by setTypeSort; DISTANCE sorting uses these only when both are non-null.
     */
    private var lastLatitude: Double? = null

    private var lastLongitude: Double? = null

    /**
     * Set in setDestination and cleared only when the fetch callback reports SUCCESS or a failure,
     * so a second setDestination during a fetch is ignored.
     */
    private var isRepositoryBusy = false

    /**
     * Passed unchanged to the availability repository on each date-range query.
     */
    internal var transferTranslated = ""

    /**
     * @param destination texto ejemplo: /london
     * @param transferTranslated texto que indica si hay actividades con traslado
     */
    fun setDestination(destination: String, transferTranslated: String) {
        // Stored before the coroutine starts, even if the busy guard then skips the fetch.
        this.transferTranslated = transferTranslated
        viewModelScope.launch(Dispatchers.IO) {
            // The check and the assignment are separate statements, so two coroutines on IO
            // threads can both pass it before either sets the flag.
            if (!isRepositoryBusy) {
                isRepositoryBusy = true

                this@CoreAbsBraririoActivitiesViewModel.currentDestination = destination
                // Only the destination is given, so the map holds url, the current language and
                // POPULARITY as sort.
                filtersRequestMap = buildRequest(destination)

                callAll()
            }
        }
    }

    /**
     * Both calls run in one IO coroutine; the favourites result comes back through a callback, so
     * it may or may not be stored before activities are converted.
     */
    private fun callAll() {
        viewModelScope.launch(Dispatchers.IO) {
            callGetFavouriteActivities()
            callGetFiltersWithActivities()
        }
    }

    /**
     * Restores the originals and the first filter; slugsByDate and lastFilterRequest are kept, so
     * a later removeDateAvailability still reapplies the last request.
     */
    fun resetFilter() {
        viewModelScope.launch(Dispatchers.IO) {
            // short pause before recalculating the lists
            Thread.sleep(500)

            filters.postValue(CoreResource.success(originalFilter))

            allActivities = allActivitiesOriginal.toMutableList()

            allCloseActivities = allCloseActivitiesOriginal.toMutableList()

            postActivities(
                allActivities.toList(), allCloseActivities.toList()
            )
        }
    }

    /**
     * Always filters the originals, so the result is in popularity order whatever sort was chosen
     * before; getActivitiesFiltered also reapplies any active date slugs.
     */
    fun updateOfflineFilter(request: CoreFilterRequestModel) {
        viewModelScope.launch(Dispatchers.IO) {
            // short pause before recalculating the lists
            Thread.sleep(500)
            activities.postValue(CoreResource.loading())

            lastFilterRequest = request

            allActivities = getActivitiesFiltered(request, allActivitiesOriginal)

            allCloseActivities = getActivitiesFiltered(
                request,
                allCloseActivitiesOriginal
            )

            postActivities(
                allActivities.toList(), allCloseActivities
            )
        }
    }

    /**
     * Sorts the current working lists, so active filters and date narrowing survive; the
     * coordinates are stored before the coroutine so DISTANCE can use them.
     */
    fun setTypeSort(sort: CoreTypeSortActivities, latitude: Double? = null, longitude: Double? = null) {
        lastLatitude = latitude
        lastLongitude = longitude
        viewModelScope.launch(Dispatchers.IO) {
            activities.postValue(CoreResource.loading())
            // Written into the request map so it records the chosen sort; setDestination later
            // replaces the whole map.
            filtersRequestMap[KEY_SORT] = sort.value

            allActivities = sortActivities(sort, allActivities)

            allCloseActivities = sortActivities(sort, allCloseActivities)

            postActivities(
                allActivities.toList(), allCloseActivities.toList()
            )
        }
    }


    /**
     * A null date passes a null text to the request. The other fields come from currentDestination
     * and the current language.
     */
    fun selectDateRangeAvailability(fromDate: LocalDate?, toDate: LocalDate?) {
        viewModelScope.launch(Dispatchers.IO) {

            activities.postValue(CoreResource.loading())

            val request = FilterActivitiesAvailabilityRequestModel(
                cityNameTranslated = currentDestination,
                language = coreLanguageUtils.getCurrentLanguage(),
                fromDateText = fromDate?.let { coreDateUtils.getDbDateFormat(it) },
                toDateText = toDate?.let { coreDateUtils.getDbDateFormat(it) }
            )

            activitiesAvailabilityRepository.getActivitiesAvailability(
                request,
                transferTranslated,
                object : CallbackBackground<List<String>> {
                    override fun postValue(resource: CoreResource<List<String>>) {

                        when (resource.status) {
                            Status.SUCCESS -> {
                                // A SUCCESS with null data becomes an empty list, which makes
                                // filterActivitiesByDate return empty lists for both sections.
                                slugsByDate = resource.data as MutableList<String>? ?: mutableListOf()

                                // Narrows the working list, not the original, so a date range
                                // stacks on the current offline filter; a second range narrows the
                                // first result further.
                                allActivities =
                                    filterActivitiesByDate(slugsByDate, allActivities)

                                allCloseActivities =
                                    filterActivitiesByDate(
                                        slugsByDate,
                                        allCloseActivities
                                    )

                                postActivities(
                                    allActivities.toList(), allCloseActivities.toList()
                                )
                            }

                            // Intermediate loading states are ignored; the loading value posted
                            // above stays until success or failure.
                            Status.LOADING -> {

                            }

                            else -> {
                                // On failure the error resource is posted so the loading state
                                // set above is replaced.
                                activities.postValue(CoreResource.errorUnknown())
                            }
                        }
                    }
                })

        }
    }

    /**
     * Clears the date filter first so getActivitiesFiltered does not reapply it, then either
     * replays the last offline filter, which starts its own coroutine with the pause, or restores
     * the originals.
     */
    fun removeDateAvailability() {
        viewModelScope.launch(Dispatchers.IO) {
            slugsByDate = null
            if (lastFilterRequest.isNotNull()) updateOfflineFilter(lastFilterRequest!!)
            else {
                allActivities = allActivitiesOriginal.toMutableList()

                allCloseActivities = allCloseActivitiesOriginal.toMutableList()

                postActivities(
                    allActivities.toList(), allCloseActivities.toList()
                )
            }
        }
    }

    /**
     * Null or empty slug lists give an empty result, not the input unchanged. Both the slugs and
     * each urlRelative go through removeLastBar before comparison, so the same trimming applies to
     * both sides.
     */
    internal fun filterActivitiesByDate(
        slugList: List<String>?,
        activitiesList: MutableList<LocalActivityModel>
    ): MutableList<LocalActivityModel> {
        return if (slugList.isNullOrEmpty()) mutableListOf()
        else activitiesList.filter { localActivityModel ->
            slugList.map { it.removeLastBar() }
                .contains(localActivityModel.urlRelative.removeLastBar())
        }.toMutableList()
    }

    /**
     * Works on a copy, so the list passed in is never reordered. sortWith is stable, so elements
     * that compare equal keep their previous order.
     */
    private fun sortActivities(
        orderBy: CoreTypeSortActivities,
        activities: MutableList<LocalActivityModel>
    ): MutableList<LocalActivityModel> {

        var result = activities.toMutableList()
        when (orderBy) {
            // Popularity descending, then rating descending, then name ascending: popularities 5,
            // 5, 3 with ratings 4.0 and 4.5 give the 4.5 one first, then the 4.0 one, then the 3.
            CoreTypeSortActivities.POPULARITY -> {
                result.sortWith { activityA, activityB ->
                    (activityB.popularity.compareTo(activityA.popularity)).let {
                        if (it == 0) {
                            (activityB.rating.compareTo(activityA.rating)).let {
                                if (it == 0) (activityA.name.compareTo(activityB.name))
                                else it
                            }
                        } else it
                    }
                }
            }
            // Same keys as POPULARITY with rating checked first.
            CoreTypeSortActivities.BEST_RATED -> {
                result.sortWith { activityA, activityB ->
                    (activityB.rating.compareTo(activityA.rating)).let {
                        if (it == 0) {
                            (activityB.popularity.compareTo(activityA.popularity)).let {
                                if (it == 0) (activityA.name.compareTo(activityB.name))
                                else it
                            }
                        } else it
                    }
                }
            }
            // Ascending by current price with no tie-break, so equal prices keep their existing
            // order.
            CoreTypeSortActivities.LOWEST_PRICE -> {
                result.sortWith { activityA, activityB ->
                    (activityA.minPrice.currentPrice.compareTo(activityB.minPrice.currentPrice))
                }
            }
            // Ascending distance from the stored coordinates; without both coordinates it falls
            // back to POPULARITY applied to the original argument.
            CoreTypeSortActivities.DISTANCE -> {
                if (lastLatitude.isNotNull() && lastLongitude.isNotNull())
                    result.sortWith { activityA, activityB ->
                        (activityA.distanceFrom(
                            lastLatitude!!, lastLongitude!!
                        ).compareTo(activityB.distanceFrom(lastLatitude!!, lastLongitude!!)))
                    }
                else result = sortActivities(
                    CoreTypeSortActivities.POPULARITY,
                    activities
                )
            }
            else -> {}
        }

        return result
    }

    /**
     * Método para obtener las actividades
     */

    private fun callGetFavouriteActivities() {
        // Data-less results such as loading or error leave the previous favourites in place.
        favouriteRepository.getFavouriteActivitiesByLang(
            baseUrl, coreLanguageUtils.getCurrentLanguage()
        ) { resource ->
            resource.data?.let { favouriteActivities = it.toMutableList() }
        }
    }

    /**
     * Posts loading before the request; the repository callback may then deliver LOADING, SUCCESS
     * or other states.
     */
    private fun callGetFiltersWithActivities() {
        activities.postValue(CoreResource.loading())

        activityRepository.getActivitiesWithFilters(
            requestMap = filtersRequestMap,
            currency = coreCurrencyUtils.getCurrentCurrencyCode(),
            language = filtersRequestMap[KEY_LANG] as String,
            cityName = filtersRequestMap[KEY_URL] as String
        ) { res ->
            when (res.status) {
                // Returns without clearing isRepositoryBusy, since a final state is still
                // expected.
                Status.LOADING -> return@getActivitiesWithFilters
                Status.SUCCESS -> {
                    // When data is null or both lists are empty, nothing is stored or posted and
                    // the originals keep their previous state.
                    if (hasActivities(res.data)) {
                        // Filters are posted before activities, so observers see the filter update
                        // first.
                        handledFilter(res.data?.filter)
                        handledActivities(res.data!!.activities, res.data!!.closeActivities)
                    }
                    isRepositoryBusy = false
                }
                else -> isRepositoryBusy = false
            }
        }
    }

    /**
     * Each list is converted and popularity-sorted once; the working lists start as copies of the
     * originals.
     */
    private fun handledActivities(
        activitiesApi: List<CoreBraririoActivityModel>,
        closeActivitiesApi: List<CoreCloseActivityApiModel>
    ) {
        allActivitiesOriginal = processActivitiesApi(activitiesApi)
        allActivities = allActivitiesOriginal.toMutableList()

        allCloseActivitiesOriginal = processActivitiesApi(closeActivitiesApi)
        allCloseActivities = allCloseActivitiesOriginal.toMutableList()

        postActivities(
            allActivities.toList(), allCloseActivities.toList()
        )
    }

    /**
     * A null filter leaves both originalFilter and the filters LiveData untouched.
     */
    private fun handledFilter(filter: CoreFilterParentModel?) {
        filter?.let {
            saveFirstFilterIfIsPossible(filter)
            filters.postValue(
                CoreResource.success(
                    processFilters(
                        filtersRequestMap, filter
                    )
                )
            )
        }
    }

    private fun saveFirstFilterIfIsPossible(filter: CoreFilterParentModel) {
        // The property reference check lets only the first filter ever received become the reset
        // target.
        if (!::originalFilter.isInitialized) originalFilter = filter
    }

    /**
     * Wraps with favourite flags, then sorts by popularity, giving the default order every reset
     * returns to.
     */
    private fun processActivitiesApi(activitiesApi: List<CoreBraririoActivityModel>) =
        sortActivities(
            CoreTypeSortActivities.POPULARITY,
            processFavouriteActivities(activitiesApi)
        )

    /**
     * True when at least one of the two lists has entries; a response with only close activities
     * still counts.
     */
    private fun hasActivities(data: CoreActivitiesPaginationParentModel?): Boolean {
        return data != null &&
                (data.activities.isNotEmpty() || data.closeActivities.isNotEmpty())
    }

    /**
     * Marks in place and returns the same instance. Categories compare categoryId converted with
     * toInt; services compare id directly. With the map from setDestination neither key exists, so
     * nothing is marked.
     */
    private fun processFilters(
        map: Map<String, Any>, filter: CoreFilterParentModel
    ): CoreFilterParentModel {
        map.getOrNull(KEY_ALLOWED_CATEGORIES_IDS)?.let {
            @Suppress("UNCHECKED_CAST")
            it as List<Int>
            for (category in filter.categories) {
                if (it.contains(category.categoryId.toInt())) category.isChecked = true
            }
        }

        map.getOrNull(KEY_ALLOWED_SERVICES_IDS)?.let {
            @Suppress("UNCHECKED_CAST")
            it as List<Int>
            for (service in filter.services) {
                if (it.contains(service.id)) service.isChecked = true
            }
        }

        return filter
    }

    /**
     * Supplied by each subclass and used for the combined filters-and-activities fetch.
     */
    abstract val activityRepository: CoreAbsBraririoActivitiesRepository

    /**
     * Método que construye la url absoluta en base a filtros preseleccionados
     * @param baseUrl url base de petición
     * @param relativeUrl url de la destination seleccionada
     * @param language idioma de la url
     * @return url absoluta con los filtros preseleccionados
     */
    abstract fun buildAbsoluteUrl(
        baseUrl: String,
        relativeUrl: String,
        language: String,
        cityName: String,
        areCloseActivities: Boolean
    ): String


    /**
     * Always sets url, lang and sort; every other key is added only when its argument differs from
     * its default. For example buildRequest("/london") gives exactly those three entries, while
     * minPrice = 10.0 would add KEY_MIN_PRICE.
     */
    private fun buildRequest(
        cityUrlRelative: String,
        lang: String = coreLanguageUtils.getCurrentLanguage(),
        sort: CoreTypeSortActivities = CoreTypeSortActivities.POPULARITY,
        selectedCategories: List<Int> = emptyList(),
        selectedServices: List<Int> = emptyList(),
        minPrice: Double = INVALID_VALUE.toDouble(),
        maxPrice: Double = INVALID_VALUE.toDouble(),
        minDuration: Int = INVALID_VALUE,
        maxDuration: Int = INVALID_VALUE
    ): MutableMap<String, Any> {
        return mutableMapOf<String, Any>(
            KEY_URL to cityUrlRelative,
            KEY_LANG to lang,
            KEY_SORT to sort.value
        ).apply {
            if (selectedCategories.isNotEmpty()) this[KEY_ALLOWED_CATEGORIES_IDS] =
                selectedCategories
            if (selectedServices.isNotEmpty()) this[KEY_ALLOWED_SERVICES_IDS] = selectedServices
            if (minPrice != INVALID_VALUE.toDouble()) this[KEY_MIN_PRICE] = minPrice
            if (maxPrice != INVALID_VALUE.toDouble()) this[KEY_MAX_PRICE] = maxPrice
            if (minDuration != INVALID_VALUE) this[KEY_MIN_DURATION] = minDuration
            if (maxDuration != INVALID_VALUE) this[KEY_MAX_DURATION] = maxDuration
        }
    }

    /**
     * An activity is flagged favourite when any stored favourite has an activityId equal to its
     * id.
     */
    private fun processFavouriteActivities(activities: List<CoreBraririoActivityModel>): MutableList<LocalActivityModel> {
        return activities.map {
            LocalActivityModel().apply {
                activity = it
                isFavourite = favouriteActivities.any { act ->
                    act.activityId == it.id
                }
            }
        }.toMutableList()
    }

    /**
     * Price bounds are inclusive. Duration 0 skips the minimum check but still must be at most
     * maxDuration: with min 60 and max 120, durations 0 and 90 pass while 30 and 150 are dropped.
     */
    private fun getActivitiesFiltered(
        request: CoreFilterRequestModel,
        activities: MutableList<LocalActivityModel>
    ): MutableList<LocalActivityModel> {
        var listFiltered = activities
            .filter {
                it.minPrice.currentPrice >= request.minPrice &&
                        it.minPrice.currentPrice <= request.maxPrice &&
                        (it.duration >= request.minDuration || it.duration == 0) &&
                        it.duration <= request.maxDuration
            }.toMutableList()

        // Category matching is any-of: an activity stays if at least one selected categoryId is
        // among its categories; a null categories list drops it.
        listFiltered = if (request.selectedCategories.isNotEmpty())
            listFiltered.mapNotNull { localActivityModel ->
                request.selectedCategories.mapNotNull { filterCategoryModel ->
                    if (localActivityModel.categories
                            ?.map { it.categoryId }
                            ?.contains(filterCategoryModel.categoryId) == true
                    ) return@mapNotNull localActivityModel
                    else null
                }.firstOrNull()
            }.toMutableList()
        else listFiltered

        // Service matching is all-of: every selected service id must be among the activity's
        // services; a null services list drops it.
        listFiltered = if (request.selectedServices.isNotEmpty())
            listFiltered.filter { localActivityModel ->
                localActivityModel.services?.map { it.id }
                    ?.containsAll(request.selectedServices.map { it.id }) == true
            }.toMutableList()
        else listFiltered

        // Date narrowing runs last, so an active date range limits the offline filter result.
        return if (slugsByDate.isNotNull()) filterActivitiesByDate(slugsByDate, listFiltered)
        else listFiltered
    }

    /**
     * Always posts success with both totals set to 0 and isFromLoadMore false, whatever the list
     * sizes.
     */
    internal fun postActivities(
        listActivities: List<LocalActivityModel>,
        listCloseActivities: List<LocalActivityModel>
    ) {
        activities.postValue(
            CoreResource.success(
                CoreParentActivitiesModel(
                    totalActivities = 0,
                    totalCloseActivities = 0,
                    activities = listActivities,
                    closeActivities = listCloseActivities,
                    isFromLoadMore = false
                )
            )
        )
    }

    /**
     * Keys of the request map built by buildRequest and read by processFilters and
     * callGetFiltersWithActivities.
     */
    companion object {
        const val KEY_ALLOWED_CATEGORIES_IDS = "allowedCategoryIds"
        const val KEY_ALLOWED_SERVICES_IDS = "allowedServicesIds"
        const val KEY_PAGE = "page"
        const val KEY_MIN_PRICE = "minPrice"
        const val KEY_MAX_PRICE = "maxPrice"
        const val KEY_MIN_DURATION = "minDuration"
        const val KEY_MAX_DURATION = "maxDuration"
        const val KEY_SORT = "sort"
        const val KEY_LANG = "lang"
        const val KEY_URL = "url"
        /**
         * Default for the optional price and duration arguments of buildRequest; an argument left
         * at this value is not added to the map.
         */
        const val INVALID_VALUE = -9
        const val DEFAULT_PAGE = 1
        const val ACTIVITIES_PER_PAGE = 20
    }

}
