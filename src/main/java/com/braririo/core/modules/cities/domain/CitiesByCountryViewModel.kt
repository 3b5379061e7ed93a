/*
 * Loads the cities of one country in one language. setRequest pushes a request into a LiveData,
 * and cities switches to the repository's LiveData for each new request, leaving the previous one.
 * Nothing loads until a request is set and cities is observed.
 */
package com.braririo.core.modules.cities.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.cities.data.api.models.CitiesByCountryRequest
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.cities.data.repositories.CoreCityRepository

class CitiesByCountryViewModel : CoreBaseKtViewModel() {

    private val repository = CoreCityRepository()

    private val country: MutableLiveData<CitiesByCountryRequest> = MutableLiveData()

    /**
     * The repository is queried again whenever country receives a value, even if the request is
     * equal to the last one.
     */
    val cities: LiveData<CoreResource<List<CoreCityModel>>> = Transformations.switchMap(country) {
        repository.getCitiesByLanguageAndCountry(it)
    }

    /**
     * Uses the value setter, so it must be called on the main thread.
     */
    fun setRequest(language: String, countryUrlRelative: String) {
        country.value = CitiesByCountryRequest(language, countryUrlRelative)
    }
}
