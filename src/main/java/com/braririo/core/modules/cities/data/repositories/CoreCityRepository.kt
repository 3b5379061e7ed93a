/*
 * Resolves city records by combining translated rows from the local city DAO with the app API's
 * destinations list. The matching helpers find a city inside that list and fill in, in place, its
 * country fields, URLs, language and sine/cosine of latitude and longitude. getCity does this
 * through orchestrate and a callback. getCityOld and getCitiesByNameTranslated use
 * DbApiBoundResource, whose shouldFetch step decides on the API call and whose saveCallResponse
 * step inserts the result. getCitiesByLanguageAndCountry only reads the database.
 */
package com.braririo.core.modules.cities.data.repositories

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApi
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.DbApiBoundResource
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.cities.data.api.models.CitiesByCountryRequest
import com.braririo.core.modules.cities.data.db.CityDao
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.destinations.data.api.models.DestinationsResponseModel
import com.braririo.kosmo.equalsWithoutAccent
import com.braririo.kosmo.isNull
import com.braririo.kosmo.removeFirstAndLastBar
import com.braririo.kosmo.removeLastBar
import kotlin.math.cos
import kotlin.math.sin

open class CoreCityRepository : CoreBaseOrchestralRepository() {
    /**
     * Taken from coreDatabase once, when the repository is constructed, and shared by every query
     * and insert below.
     */
    val dao: CityDao = coreDatabase.cityDao

    /**
     * The local row is found by the URL with its trailing bar removed plus the current language,
     * then used as the match key against the API list. If no row exists, the helper gets null and
     * returns null, and a report is recorded. The result is cast to the callback's type.
     */
    fun getCity(urlAbsoluteCity: String, callback: (CoreResource<CoreCityModel>) -> Unit) = orchestrate<CoreCityModel?> {
        // Check if city data is present inside local DB
        val city = dao.getTranslatedCity(
            urlAbsoluteCity.removeLastBar(),
            coreLanguageUtils.getCurrentLanguage()
        )

        // The destinations call runs every time, whether or not the local lookup found a city.
        val destinationsResponse = coreApiApp.getDestinations(CoreManager.languageUtils.getCurrentLanguage())

        getDestinationFromCityModelOld(city, destinationsResponse)

    }.result { @Suppress("UNCHECKED_CAST") callback(it as CoreResource<CoreCityModel>) }

    @Deprecated(message = "")
    fun getCityOld(urlAbsoluteDestination: String): LiveData<CoreResource<CoreCityModel>> =
            object :
                DbApiBoundResource<CoreCityModel, DestinationsResponseModel, CoreCityModel>(CoreManager.executors) {
                // Set in shouldFetch and read later by both transform steps as the match key, so
                // it stays null if the database emitted no row before the API result is processed.
                var city: CoreCityModel? = null

                override fun loadFromDb(): LiveData<CoreCityModel> =
                    dao.getTranslatedCityOld(
                        urlAbsoluteDestination,
                        coreLanguageUtils.getCurrentLanguage()
                    )

                // Always returns true, so the API is requested even when the database already has
                // the city; non-null data is only remembered.
                override fun shouldFetch(data: CoreCityModel?): Boolean {
                    data?.let {
                        city = data
                    }
                    return true
                }

                override fun createApiCall(): LiveData<ApiResponse<DestinationsResponseModel>> =
                    coreApiApp.getDestinationsOld(CoreManager.languageUtils.getCurrentLanguage())

                // Matching runs again in processResponseForDb on the same response objects, so
                // both calls write the same values into the same matched entry.
                override fun transformResultFromApi(responseType: DestinationsResponseModel): CoreCityModel? =
                    getDestinationFromCityModelOld(city, responseType)

                override fun processResponseForDb(responseType: DestinationsResponseModel): CoreCityModel? =
                    getDestinationFromCityModelOld(city, responseType)


                // An insert failure is not rethrown; the city's string form and the exception are
                // sent to crashlytics and the flow continues.
                override fun saveCallResponse(city: CoreCityModel) {
                    try {
                        dao.insert(city)
                    } catch (e: Exception) {
                        CoreManager.crashlytics.setCustomKey("city", city.toString())
                        CoreManager.crashlytics.recordException(e)
                    }
                }

                override fun transformResultFromDb(data: CoreCityModel): CoreCityModel = data

            }.asLiveData()

    /**
     * Database only, with no API fallback. The language, absolute country URL and relative country
     * URL with slash all come from the request.
     */
    fun getCitiesByLanguageAndCountry(citiesByCountryRequest: CitiesByCountryRequest): LiveData<CoreResource<List<CoreCityModel>>> =
        object : DbBoundResource<List<CoreCityModel>, List<CoreCityModel>>(CoreManager.executors){

            override fun loadRequestDataFromDb(): LiveData<List<CoreCityModel>> {
                return dao.getCitiesByLanguageAndCountryFix(citiesByCountryRequest.language, citiesByCountryRequest.countryUrlAbsolute, citiesByCountryRequest.countryUrlRelativeWithSlash)
            }

            override fun transformResultFromDb(data: List<CoreCityModel>): List<CoreCityModel> {
                return data
            }
        }.asLiveData()

    fun getCitiesByNameTranslated(cities: Map<String, String>): LiveData<CoreResource<List<CoreCityModel>>>
            = object :
        DbApiBoundResource<List<CoreCityModel>, DestinationsResponseModel, List<CoreCityModel>>(CoreManager.executors) {
        private lateinit var city: CoreCityModel
        // Holds only the first key of the map, so any further keys take part in the database query
        // but never in the API match.
        private lateinit var destination: String

        override fun loadFromDb(): LiveData<List<CoreCityModel>> {
            val citiesKeys = cities.keys.toList()
            // With an empty map, destination stays unset and transformCity returns an empty list.
            citiesKeys.firstOrNull()?.let { destination = it }
            return dao.getCitiesByNameTranslated(citiesKeys, CoreManager.languageUtils.getCurrentLanguage())
        }

        // The API is called only when the database gave null or an empty list. For example, two
        // rows found means no fetch, and the first row is kept in city.
        override fun shouldFetch(data: List<CoreCityModel>?): Boolean {
            return if (!data.isNullOrEmpty()){
                city = data[0]
                false
            } else true
        }

        override fun createApiCall(): LiveData<ApiResponse<DestinationsResponseModel>> =
            coreApi.coreApiApp.getDestinationsOld(CoreManager.languageUtils.getCurrentLanguage())

        override fun transformResultFromApi(responseType: DestinationsResponseModel): List<CoreCityModel> {
            return transformCity(responseType)
        }

        override fun processResponseForDb(responseType: DestinationsResponseModel): List<CoreCityModel>? {
            return transformCity(responseType)
        }

        // Produces at most one element, the city whose name matched destination, or an empty list.
        private fun transformCity(responseType: DestinationsResponseModel): List<CoreCityModel> {
            var city: CoreCityModel? = null

            // The lateinit field must be checked with isInitialized first, because reading an
            // unset lateinit property throws UninitializedPropertyAccessException.
            if (this::destination.isInitialized) {
                // Starts from a null city, so a failed match yields null and an empty list.
                city = processCity(destination, city, responseType)
            }

            return if (city != null) {
                listOf(city)
            }else{
                listOf<CoreCityModel>()
            }
        }

        // As in getCityOld, failures are reported rather than thrown, here with the whole list's
        // string form.
        override fun saveCallResponse(city: List<CoreCityModel>) {
            try {
                dao.insert(city)
            } catch (e: Exception) {
                CoreManager.crashlytics.setCustomKey("city", city.toString())
                CoreManager.crashlytics.recordException(e)
            }
        }

        override fun transformResultFromDb(data: List<CoreCityModel>): List<CoreCityModel>? = data

    }.asLiveData()

    /**
     * Matches on urlTranslated, and because forEach cannot break, the destinationFound flag keeps
     * only the first match. The returned object is the enriched API entry, not the database row.
     * If nothing matches, the database row comes back unchanged.
     */
    protected fun getDestinationFromCityModelOld(currentCity: CoreCityModel?, destinations: DestinationsResponseModel): CoreCityModel? {
        var currentCity = currentCity
        var destinationFound = false

        currentCity?.let { city ->

            destinations.countries.forEach { country ->
                if (!destinationFound) {
                    country.cities?.let { cities ->

                        cities.forEach { cityDestination ->
                            if (!destinationFound && cityDestination.urlTranslated == city.urlTranslated) {

                                cityDestination.countryName = country.name
                                cityDestination.countryUrl = country.url
                                cityDestination.countryUrlTranslated = country.urlTranslated

                                // The absolute URL is rebuilt from urlTarget, the current language
                                // and the entry's url, joined by "/". This happens only when url
                                // does not already contain urlTarget; otherwise urlAbsolute keeps
                                // its existing value.
                                if(!cityDestination.url.contains(coreUrlUtils.urlTarget)) {
                                    cityDestination.urlAbsolute = coreUrlUtils.urlTarget.removeLastBar() + "/" + coreLanguageUtils.getCurrentLanguage().removeFirstAndLastBar() + "/" + cityDestination.url.removeFirstAndLastBar()
                                }
                                cityDestination.urlPartial = coreUrlUtils.removeStartSlash(cityDestination.url)

                                // Trigonometric values are stored precomputed from degrees. For
                                // example, latitude 30 gives sin 0.5 and cos about 0.866, and
                                // longitude 0 gives sin 0 and cos 1.
                                cityDestination.latitudeSinRad = sin(Math.toRadians(cityDestination.latitude))
                                cityDestination.latitudeCosRad = cos(Math.toRadians(cityDestination.latitude))
                                cityDestination.longitudeSinRad = sin(Math.toRadians(cityDestination.longitude))
                                cityDestination.longitudeCosRad = cos(Math.toRadians(cityDestination.longitude))

                                cityDestination.language = coreLanguageUtils.getCurrentLanguage()
                                cityDestination.imageSlugCountry = country.imageSlugCountry

                                currentCity = cityDestination
                                destinationFound = true
                            }
                        }
                    }
                }
            }
        }

        // A non-null input is never cleared, so this branch fires only when the caller passed
        // null, and the custom key value is then always "true".
        if (currentCity == null) {
            CoreManager.crashlytics.setCustomKey("currentCity is null", (currentCity == null).toString())
            CoreManager.crashlytics.recordException(Exception("currentCity cannot be null"))
        }

        return currentCity
    }

    /**
     * Matches on the last path segment instead of urlTranslated. For example, if the trimmed URL
     * is "a/b/madrid", the key is "madrid", which must equal cityDestination.url exactly.
     */
    private fun getDestinationFromCityModel(urlAbsoluteCity: String, destinations: DestinationsResponseModel): CoreCityModel? {
        var currentCity: CoreCityModel? = null
        var destinationFound = false

        val cityUrl = urlAbsoluteCity.removeLastBar().split("/").last()

        destinations.countries.forEach { country ->
            if (!destinationFound) {
                country.cities?.let { cities ->

                    cities.forEach { cityDestination ->
                        if (!destinationFound && cityDestination.url == cityUrl) {

                            cityDestination.countryName = country.name
                            cityDestination.countryUrl = country.url
                            cityDestination.countryUrlTranslated = country.urlTranslated

                            if(!cityDestination.url.contains(coreUrlUtils.urlTarget)) {
                                cityDestination.urlAbsolute = coreUrlUtils.urlTarget.removeLastBar() + "/" + coreLanguageUtils.getCurrentLanguage().removeFirstAndLastBar() + "/" + cityDestination.url.removeFirstAndLastBar()
                            }
                            cityDestination.urlPartial = coreUrlUtils.removeStartSlash(cityDestination.url)

                            cityDestination.latitudeSinRad = sin(Math.toRadians(cityDestination.latitude))
                            cityDestination.latitudeCosRad = cos(Math.toRadians(cityDestination.latitude))
                            cityDestination.longitudeSinRad = sin(Math.toRadians(cityDestination.longitude))
                            cityDestination.longitudeCosRad = cos(Math.toRadians(cityDestination.longitude))

                            cityDestination.language = coreLanguageUtils.getCurrentLanguage()
                            cityDestination.imageSlugCountry = country.imageSlugCountry

                            currentCity = cityDestination
                            destinationFound = true
                        }
                    }
                }
            }
        }

        // Unlike the older variant, the report message carries the requested URL and sets no
        // custom key.
        if (currentCity.isNull()) {
            CoreManager.crashlytics.recordException(Exception("currentCity cannot be null with url $urlAbsoluteCity"))
        }

        return currentCity
    }

    /**
     * There is no found flag here, so every country and city is scanned. Each name match is
     * enriched in place, and the last match wins. Entries with a null name are skipped.
     */
    protected fun processCity(destination: String, currentCity: CoreCityModel?, destinations: DestinationsResponseModel): CoreCityModel?{
        var currentCity = currentCity

        destinations.countries.forEach { country ->
            country.cities?.let { cities ->

                cities.forEach { cityDestination ->

                    cityDestination.name?.let { cityName ->
                        if (equalsDestinationToCity(destination, cityName)) {
                            cityDestination.countryName = country.name
                            cityDestination.countryUrl = country.url
                            cityDestination.countryUrlTranslated = country.urlTranslated
                            if(!cityDestination.url.contains(coreUrlUtils.urlTarget)) {
                                cityDestination.urlAbsolute = coreUrlUtils.urlTarget.removeLastBar() + "/" + coreLanguageUtils.getCurrentLanguage().removeFirstAndLastBar() + "/" + cityDestination.url.removeFirstAndLastBar()
                            }
                            cityDestination.urlPartial = coreUrlUtils.removeStartSlash(cityDestination.url)

                            cityDestination.latitudeSinRad = sin(Math.toRadians(cityDestination.latitude))
                            cityDestination.latitudeCosRad = cos(Math.toRadians(cityDestination.latitude))
                            cityDestination.longitudeSinRad = sin(Math.toRadians(cityDestination.longitude))
                            cityDestination.longitudeCosRad = cos(Math.toRadians(cityDestination.longitude))

                            cityDestination.language = coreLanguageUtils.getCurrentLanguage()
                            cityDestination.imageSlugCountry = country.imageSlugCountry

                            currentCity = cityDestination
                        }
                    }

                }

            }

        }

        // Reports the searched destination as a custom key alongside the null flag.
        if (currentCity == null) {
            CoreManager.crashlytics.setCustomKey("destination", destination)
            CoreManager.crashlytics.setCustomKey("currentCity is null", (currentCity == null).toString())
            CoreManager.crashlytics.recordException(Exception("currentCity cannot be null"))
        }

        return currentCity
    }

    /**
     * Spaces in the city name become hyphens before the accent-insensitive comparison with the
     * flag set to true, so "San José" is compared as "San-José" against destination.
     */
    private fun equalsDestinationToCity(destination: String, city: String): Boolean{
        val cityWithHyphen = city.replace(" ", "-")
        return destination.equalsWithoutAccent(cityWithHyphen, true)
    }

}
