/*
 * Loads activities for a chosen city, derives price, duration, category and service filter options
 * from them, and publishes filtered and sorted lists. setCities feeds the cities LiveData, whose
 * observer fetches the city's activities and, when there are ten or fewer, also fetches close
 * activities. Every change to filterRequest or sortRequest re-filters and re-sorts the kept
 * background lists and posts the result to uglyActivities and uglyCloseActivities, which
 * activities and closeActivities pass on to the UI. A date range change asks the availability
 * repository for matching URLs, stores them in the filter and so triggers another re-filter.
 * Subclasses supply the activities and close-activities repositories.
 */
package com.braririo.core.modules.braririo_activities.domain.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreDateUtils
import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.activities_availability.data.CoreActivitiesAvailabilityRepository
import com.braririo.core.modules.activities_availability.data.api.FilterActivitiesAvailabilityRequestModel
import com.braririo.core.modules.categories.data.CoreCategoryModel
import com.braririo.core.modules.braririo_activities.data.CoreAbsBraririoActivitiesRepository
import com.braririo.core.modules.braririo_activities.domain.CoreFilterRequestModel
import com.braririo.core.modules.braririo_activities.domain.DateRangeModel
import com.braririo.core.modules.close_activities.data.CoreAbsCloseActivitiesRepository
import com.braririo.core.modules.close_activities.data.models.CoreCloseLocalActivityModel
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.services.data.CoreServiceModel
import com.braririo.kosmo.removeFirstAndLastBar
import com.braririo.kosmo.string

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * The init block at the end registers observers with observeForever, but none fires until its
 * LiveData gets a value, so the abstract repository getters are first used after setCities.
 */
abstract class CoreAbsFilterActivitiesViewModel : CoreBaseKtViewModel() {

    /**
     * Sort modes read by getActivitiesSorted: POPULARITY and RATING sort descending, PRICE_ASC by
     * minPrice.currentPrice ascending, and DISTANCE_ASC by distance ascending, or by popularity
     * when no location is known.
     */
    enum class OrderBy {
        POPULARITY,
        RATING,
        PRICE_ASC,
        DISTANCE_ASC
    }

    //region variables
    private var requestLocalTime = LocalDateTime(0)

    /**
     * Full unfiltered result of the last load; filtering always starts from this list, so a narrow
     * filter never loses items for later, wider filters. setCities clears it.
     */
    private var activitiesBackground: MutableList<LocalActivityModel> = mutableListOf()
    /**
     * Filled only by a successful close-activities response and filtered like the main list.
     */
    private var closeActivitiesBackground: MutableList<CoreCloseLocalActivityModel> = mutableListOf()

    /**
     * Location from updateOrderBy, read only when sorting by DISTANCE_ASC.
     */
    private var lastLatitude: Double? = null
    private var lastLongitude: Double? = null

    /**
     * Set by extractCategoriesFromApi; resetFilter checks isInitialized because it can run before
     * any load.
     */
    private lateinit var categories: List<CoreCategoryModel>
    private lateinit var services: List<CoreServiceModel>

    /* to check the filter and launch filter activities method*/
    val filterRequest = MutableLiveData<CoreFilterRequestModel>()
    /**
     * Null until updateOrderBy is called; while null, getActivitiesSorted leaves the filtered
     * order unchanged.
     */
    private val sortRequest = MutableLiveData<OrderBy>()

    /**
     * Only the first city is used, as the destination to fetch and as the city name for
     * availability requests.
     */
    private val cities = MutableLiveData<List<String>>()

    /**
     * Changing this triggers an availability request in observeDateRange.
     */
    private val dateRange = MutableLiveData<DateRangeModel>()

    /* ugly activities */
    private val uglyActivities = MutableLiveData<CoreResource<List<LocalActivityModel>>>()
    /**
     * Carries close activities, including their LOADING and error states, to closeActivities.
     */
    private val uglyCloseActivities =
        MutableLiveData<CoreResource<List<CoreCloseLocalActivityModel>>>()

    /* repository */
    abstract fun getActivitiesRepository(): CoreAbsBraririoActivitiesRepository
    abstract fun getCloseActivitiesRepository(): CoreAbsCloseActivitiesRepository

    /* llamada a la api para obtener las fechas con disponibilidad */
    private val activitiesAvailabilityRepository = CoreActivitiesAvailabilityRepository()

    /**
     * Property initializers run top-down, so uglyActivities is already set when this calls
     * activitiesLiveData.
     */
    val activities = activitiesLiveData()

    /**
     * Each value posted to uglyActivities is emitted unchanged through a new liveData block;
     * switchMap only runs while the result has an active observer.
     */
    private fun activitiesLiveData(): LiveData<CoreResource<List<LocalActivityModel>>> {
        return uglyActivities.switchMap {
            liveData {
                emit(it)
            }
        }
    }

    /**
     * Same pass-through as activitiesLiveData, for the close-activities resource.
     */
    private fun closeActivitiesLiveData(): LiveData<CoreResource<List<CoreCloseLocalActivityModel>>> {
        return uglyCloseActivities.switchMap {
            liveData {
                emit(it)
            }
        }
    }

    private val internalSearch = true

    val closeActivities = closeActivitiesLiveData()
    //endregion

    private fun observeCities() {
        // Runs on the main thread for each new cities value and fetches on an IO coroutine. The
        // fetch happens only while activitiesBackground is empty, which setCities ensures by
        // clearing it first. first() throws on an empty city list.
        cities.observeForever { cities ->
            viewModelScope.launch(Dispatchers.IO) {
                /* si no hay destinos de fondo hacemos la llamada a la api y cargarlo */
                if (activitiesBackground.isEmpty()) {
                    getActivitiesRepository().getActivitiesFromDestination(cities.first()) { response->
                        when (response.status) {
                            // With more than 10 activities only the main list is shown; with 10 or
                            // fewer (say 8) close activities are fetched too. A success with null
                            // data posts nothing.
                            Status.SUCCESS -> {
                                response.data?.let {
                                    filterActivitiesBackground(it)
                                    if (it.size > 10) {
                                        uglyActivities.postValue(
                                            CoreResource(
                                                Status.SUCCESS,
                                                activitiesBackground, null
                                            )
                                        )
                                        // Extraction writes into filterRequest.value, so the
                                        // filter created by setCities must exist by now.
                                        extractCategoriesFromApi(activitiesBackground)
                                        extractServicesFromApi(activitiesBackground)
                                    }

                                    else
                                        callCloseActivities(cities)
                                }
                            }
                            else -> {
                                // LOADING and error resources are forwarded as they are.
                                uglyActivities.postValue(response)
                            }
                        }
                    }
                }
            }
        }
    }


    /* obtenemos las categorías directamente de la api */
    private fun extractCategoriesFromApi(activities: List<LocalActivityModel>) {

        // Gathers every activity's categories, skips null lists, keeps the first of each name and
        // sorts by name; e.g. [Tours, Food] and [Food] give [Food, Tours].
        categories = mutableListOf<CoreCategoryModel>().apply {
            activities.forEach {
                it.categories?.let {
                    addAll(it)
                }
            }
        }.distinctBy { it.name }.sortedBy { it.name }

        // The current filter is changed in place rather than assigned, so observeFilter is not
        // triggered and no re-filter happens here.
        filterRequest.value!!.categories = categories
    }

    /* obtenemos los premium services directamente de la api y le enchufamos*/
    private fun extractServicesFromApi(activities: List<LocalActivityModel>) {
        // Same gathering, de-duplication by name and sorting as for categories, applied to
        // services; activities with null services add nothing.
        services = mutableListOf<CoreServiceModel>().apply {
            activities.forEach {
                it.services.let { service ->
                    service?.let {
                        addAll(service)
                    }
                }
            }
        }.distinctBy { it.name }.sortedBy { it.name }
        // Also changed in place, without notifying filter observers.
        filterRequest.value!!.services = services
    }

    /* lógica para obtener los filtros, backgorund, etc. de las actividades de la api */
    private fun filterActivitiesBackground(activitiesResource: List<LocalActivityModel>) {
        // Keeps a copy of the response and, when it is non-empty, posts the shown price and
        // duration ranges taken from its minimum and maximum; e.g. prices 30, 12 and 50 give a
        // range of 12 to 50.
        activitiesBackground = activitiesResource.toMutableList()
        if (activitiesBackground.isNotEmpty()) {
            // sortedBy returns a new list, so activitiesBackground keeps its response order.
            activitiesBackground.sortedBy {
                it.minPrice.currentPrice
            }.let {
                // Each post reaches observeFilter on the main thread and re-filters the lists; a
                // null filter posts null.
                filterRequest.postValue(
                    filterRequest.value?.setRangePriceShow(
                        it.first().minPrice.currentPrice,
                        it.last().minPrice.currentPrice
                    )
                )
            }

            /* obtenemos también la mínima y máxima duración*/
            activitiesBackground.sortedBy {
                it.duration
            }.let {
                filterRequest.postValue(
                    filterRequest.value?.setRangeDurationShow(
                        it.first().duration, it.last().duration
                    )
                )
            }


        }
    }

    /* hacemos la llamada a closeActivities y la añadimos a los filtros */
    private fun callCloseActivities(
        cities: List<String>
    ) {
        // Fetches close activities on an IO coroutine and decides what both lists show, depending
        // on the response status.
        viewModelScope.launch(Dispatchers.IO) {
            getCloseActivitiesRepository().getCloseActivitiesBackground(cities) { response ->

                when (response.status) {
                    // LOADING updates only the close list; the main list keeps its current value.
                    Status.LOADING -> {
                        uglyCloseActivities.postValue(response)
                    }

                    Status.SUCCESS -> {
                        // A null data list counts as empty, so no ranges come from close
                        // activities.
                        closeActivitiesBackground = response.data?.toMutableList() ?: mutableListOf()

                        if (closeActivitiesBackground.isNotEmpty()) {
                            /* obtenemos también el mínimo y máximo precio*/
                            closeActivitiesBackground.sortedBy {
                                it.minPrice.currentPrice
                            }.let {
                                // When activitiesBackground is non-empty, these range posts are
                                // followed by the ones filterActivitiesBackground makes from the
                                // main list below.
                                filterRequest.postValue(
                                    filterRequest.value?.setRangePriceShow(
                                        it.first().minPrice.currentPrice,
                                        it.last().minPrice.currentPrice
                                    )
                                )
                            }

                            /* obtenemos también la mínima y máxima duración*/
                            closeActivitiesBackground.sortedBy {
                                it.duration
                            }.let {
                                filterRequest.postValue(
                                    filterRequest.value?.setRangeDurationShow(
                                        it.first().duration, it.last().duration
                                    )
                                )
                            }
                        }
                        // Recomputes the shown ranges from the main list and keeps a copy of it.
                        filterActivitiesBackground(activitiesBackground)

                        uglyActivities.postValue(
                            CoreResource(Status.SUCCESS, activitiesBackground, null)
                        )

                        uglyCloseActivities.postValue(
                            CoreResource(Status.SUCCESS, closeActivitiesBackground, null)
                        )

                        // Close activities are passed where LocalActivityModel lists are expected,
                        // so categories and services come from both lists together.
                        extractCategoriesFromApi(activitiesBackground + closeActivitiesBackground)
                        extractServicesFromApi(activitiesBackground + closeActivitiesBackground)
                    }

                    else -> {
                        // On error the main activities are still published as success, and only
                        // the close list carries the failure.
                        uglyActivities.postValue(CoreResource(Status.SUCCESS, activitiesBackground, null))
                        uglyCloseActivities.postValue(response)
                    }
                }
            }
        }
    }

    //region Observers
    private fun observeFilter() {
        // Fires for every assigned or posted filter, including the range posts made while loading.
        filterRequest.observeForever {
            updateActivitiesFiltered()
        }
    }

    private fun observeSort() {
        sortRequest.observeForever {
            updateActivitiesFiltered()
        }
    }

    /**
     * Each new date range sends an availability request; it needs cities to be set, since it reads
     * the first city with a non-null assertion.
     */
    private fun observeDateRange() {
        dateRange.observeForever {
            viewModelScope.launch(Dispatchers.IO) {
                // A null from or to date stays null in the request; set dates are formatted with
                // getDbDateFormat.
                val model = FilterActivitiesAvailabilityRequestModel(
                    cityNameTranslated = cities.value!!.first(),
                    language = CoreManager.languageUtils.getCurrentLanguage(),
                    fromDateText = it.fromDate?.let { it1 -> coreDateUtils.getDbDateFormat(it1) },
                    toDateText = it.toDate?.let { it1 -> coreDateUtils.getDbDateFormat(it1) }
                )
                // The transfers path string is passed with its first and last slash removed by
                // removeFirstAndLastBar.
                activitiesAvailabilityRepository.getActivitiesAvailability(
                    request = model,
                    transferTranslated = string(R.string.url_partial_transfers_with_start_slash).removeFirstAndLastBar(),
                    callback = object : CallbackBackground<List<String>> {
                        // Only a successful response changes the filter; any other status leaves
                        // the current date restriction as it is.
                        override fun postValue(resource: CoreResource<List<String>>) {
                            @Suppress("UNCHECKED_CAST")
                            if (resource.status == Status.SUCCESS) {
                                // The returned relative URLs become the date restriction, and
                                // posting the model re-filters through observeFilter.
                                val model = filterRequest.value?.updateRelativeUrlsDateRange(resource.data as List<String>)
                                filterRequest.postValue(model)
                            }
                        }
                    }
                )
            }
        }
    }
    //endregion


    //region Resolver observers
    /* observer que cargue y refresque las actividades y las ordene también cuando toque y las filtre cuando cargue o
    * haya habido un cambio en los filtros */
    private fun updateActivitiesFiltered() {
        // Both lists are rebuilt from their full background copies; an empty background posts
        // nothing, so the last posted value stays.
        if (activitiesBackground.isNotEmpty()) {
            getActivitiesSorted(getActivitiesFiltered(activitiesBackground)).apply {
                uglyActivities.postValue(CoreResource(Status.SUCCESS, this, null))
            }
        }

        /* si hay actividades cercanas también aplicamos el filtrado y ordenado */
        if (closeActivitiesBackground.isNotEmpty()) {
            getActivitiesSorted(getActivitiesFiltered(closeActivitiesBackground)).apply {
                // Filtering only removes items and sorting only reorders them, so every element is
                // still a close activity when cast back.
                @Suppress("UNCHECKED_CAST")
                uglyCloseActivities.postValue(CoreResource(Status.SUCCESS, this as List<CoreCloseLocalActivityModel>, null))
            }
        }
    }

    /**
     * Applies each active condition in turn, so an activity must pass all of them. Price and
     * duration bounds are inclusive; e.g. a range of 20 to 40 keeps an activity at 40 and drops
     * one at 45. With no filter the input is returned unchanged.
     */
    private fun getActivitiesFiltered(data: List<LocalActivityModel>): List<LocalActivityModel> {
        var dataFiltered = data

        filterRequest.value?.let {
            if (it.hasMinPrice()) {
                dataFiltered =
                    dataFiltered.filter { model -> model.minPrice.currentPrice >= it.minPrice }
            }

            if (it.hasMaxPrice()) {
                dataFiltered =
                    dataFiltered.filter { model -> model.minPrice.currentPrice <= it.maxPrice }
            }

            if (it.hasMinDuration()) {
                dataFiltered =
                    dataFiltered.filter { model -> model.duration >= it.minDuration }
            }

            if (it.hasMaxDuration()) {
                dataFiltered =
                    dataFiltered.filter { model -> model.duration <= it.maxDuration }
            }

            if (it.hasSelectedCategories()) {
                // An activity is added once if it matches any selected category, so the
                // categories act as an OR, not an AND.
                val filteredList = mutableListOf<LocalActivityModel>()

                // Activities with null categories never match a selected category.
                dataFiltered.forEach { dataModel ->
                    if (it.selectedCategories.any { selected ->
                            dataModel.categories?.map { category ->
                                category.categoryId
                            }?.contains(selected.categoryId) == true
                        }
                    )
                        filteredList.add(dataModel)
                }
                dataFiltered = filteredList
            }

            // Services act as an AND: with ids 1 and 3 selected, an activity offering 1, 2 and 3
            // stays, one offering 1 and 2 goes, and one with null services goes.
            if (it.hasSelectedServices()) {
                dataFiltered = dataFiltered.filter { dataModel ->
                    dataModel.services?.map { service ->
                        service.id
                    }?.containsAll(it.selectedServices.map { selected ->
                        selected.id
                    }) == true
                }
            }

            // Keeps only activities whose urlRelative is among the URLs the availability request
            // returned.
            if (it.hasRelativeUrlsDateRange()) {
                dataFiltered = dataFiltered.filter { dataModel ->
                    it.relativeUrlsDateRange!!.contains(dataModel.urlRelative)
                }
            }
        }

        return dataFiltered
    }

    /**
     * The sorts are stable, so activities with equal keys keep their filtered order.
     */
    private fun getActivitiesSorted(data: List<LocalActivityModel>): List<LocalActivityModel> {
        var dataSorted = data
        sortRequest.value?.let {
            dataSorted = when (it) {
                OrderBy.POPULARITY -> {
                    data.sortedByDescending { dataModel ->
                        dataModel.popularity
                    }
                }

                OrderBy.RATING -> {
                    data.sortedByDescending { dataModel ->
                        dataModel.rating
                    }
                }

                OrderBy.PRICE_ASC -> {
                    data.sortedBy { dataModel ->
                        dataModel.minPrice.currentPrice
                    }
                }

                OrderBy.DISTANCE_ASC -> {

                    // Both coordinates must be known; otherwise this falls back to the same order
                    // as POPULARITY.
                    if (lastLatitude != null && lastLongitude != null) {

                        // Sorted ascending by distanceFrom using the stored coordinates.
                        data.sortedBy { dataModel ->
                            dataModel.distanceFrom(lastLatitude!!, lastLongitude!!)
                        }
                    }

                    else {
                        data.sortedByDescending { dataModel ->
                            dataModel.popularity
                        }
                    }
                }
            }
        }
        return dataSorted
    }
    //endregion


    //region public
    fun setCities(cities: List<String>) {
        // Accepts a call only when more than 5 seconds have passed since the last accepted one;
        // e.g. one accepted at 0 s makes a call at 3 s ignored and one at 6 s accepted.
        // requestLocalTime starts at the epoch, so the first call always passes.
        if (requestLocalTime.plusSeconds(5).isBefore(LocalDateTime.now())) {
            /* si cambian de ciudades eliminamos las distintas actvidades obtenidas y volvemos a cargar data vacía*/
            activitiesBackground.clear()
            // setValue reaches observeCities at once, so the clear above must come first or the
            // fetch would be skipped.
            this.cities.value = cities
            // A fresh filter drops earlier selections and ranges; the fetch started above runs
            // later on IO and writes its ranges and options into this model.
            filterRequest.value = CoreFilterRequestModel()
            requestLocalTime = LocalDateTime.now()
        }
    }

    /**
     * Each updater builds the next filter from the current one; assigning it re-filters, and
     * before setCities the filter is null and this does nothing.
     */
    fun updateRangePrice(minPrice: Double, maxPrice: Double) {
        filterRequest.value = filterRequest.value?.updateRangePrice(minPrice, maxPrice)
    }

    fun updateRangeDuration(minDuration: Int, maxDuration: Int) {
        filterRequest.value = filterRequest.value?.updateRangeDuration(minDuration, maxDuration)
    }

    fun updateSelectedCategory(selectedCategory: CoreCategoryModel, isChecked: Boolean) {
        filterRequest.value =
            filterRequest.value?.updateSelectedCategory(selectedCategory, isChecked)
    }

    fun updateSelectedService(selectedService: CoreServiceModel, isChecked: Boolean) {
        filterRequest.value = filterRequest.value?.updateSelectedService(selectedService, isChecked)
    }

    /**
     * Ranges are recomputed only from activitiesBackground, not from close activities.
     */
    fun resetFilter() {
        // This clears the selections and ranges, keeping the extracted categories and services
        // and recomputing the shown ranges from the loaded activities.
        filterRequest.value = CoreFilterRequestModel()
        // Assigned in place after the new filter, so the re-filter that assignment caused has
        // already run.
        if (::categories.isInitialized) filterRequest.value!!.categories = categories
        if (::services.isInitialized) filterRequest.value!!.services = services
        filterActivitiesBackground(activitiesBackground)
    }

    /**
     * Passes the current currency code from CoreManager into the filter, which re-filters.
     */
    fun currencyCodeChanged() {
        filterRequest.value = filterRequest.value?.updateCurrencyCode(
            CoreManager.currencyUtils.getCurrentCurrencyCode()
        )
    }

    /**
     * Setting a range, even with both dates null, starts a new availability request.
     */
    fun selectDateRangeAvailability(fromDate: LocalDate?, toDate: LocalDate?) {
        dateRange.value = DateRangeModel(fromDate, toDate)
    }

    /**
     * Dropping the URL restriction and assigning the filter re-filters without date availability.
     */
    fun removeDateAvailability() {
        val model = filterRequest.value?.removeRelativeUrlsDateRange()
        filterRequest.value = model
    }

    fun updateOrderBy(orderBy: OrderBy, latitude: Double?, longitude: Double?) {
        /* la posición se guarda antes porque el observer de la ordenación se lanza al asignar el valor */
        lastLatitude = latitude
        lastLongitude = longitude
        sortRequest.value = orderBy
    }
    //endregion

    init {
        // The init block comes after all property declarations, so every LiveData it observes is
        // already initialized.
        observeCities()
        observeFilter()
        observeSort()
        observeDateRange()
    }
}
