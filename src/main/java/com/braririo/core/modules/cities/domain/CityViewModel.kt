/*
 * Loads one city by its absolute URL. Each URL set through setCityUrlAbsolute makes the repository
 * call getCity, and its callback writes the resource into city.
 */
package com.braririo.core.modules.cities.domain

import androidx.lifecycle.MutableLiveData

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.cities.data.repositories.CoreCityRepository

class CityViewModel : CoreBaseKtViewModel() {

    internal val repository = CoreCityRepository()

    private val cityUrlAbsolute = MutableLiveData<String>()

    val city = MutableLiveData<CoreResource<CoreCityModel>>()

    init {
        cityUrlAbsolute.observeForever {
            repository.getCity(it) { resource ->
                city.value = resource
            }
        }
    }

    /**
     * Assigning value requires the main thread. Each call starts a new repository fetch.
     */
    fun setCityUrlAbsolute(url: String) {
        cityUrlAbsolute.value = url
    }
}
