/*
 * Exposes zone-to-city and city-to-zone lookups to the UI. Each setter pushes a URL into a private
 * MutableLiveData. On each new value, switchMap swaps the observed repository LiveData for a fresh
 * query.
 */
package com.braririo.core.modules.zone_city.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.zone_city.data.ZoneCityRepository
import com.braririo.core.modules.zone_data.data.repositories.ZoneModel

class ZoneCityViewModel : CoreBaseKtViewModel() {
    private val repository = ZoneCityRepository()

    private val zoneUrl = MutableLiveData<String>()
    private val cityUrl = MutableLiveData<String>()


    /**
     * Emits nothing until setZoneUrl is called; each new zone URL drops the previous query's
     * source.
     */
    val cities: LiveData<CoreResource<List<CoreCityModel>>> = Transformations.switchMap(zoneUrl) { url ->
        repository.getCitiesByZoneUrl(url)
    }

    val zones: LiveData<CoreResource<List<ZoneModel>>> = Transformations.switchMap(cityUrl) { url ->
        repository.getZonesByCityUrl(url)
    }


    fun setZoneUrl(zoneUrl: String) {
        // Assigning value must happen on the main thread.
        this.zoneUrl.value = zoneUrl
    }

    fun setCityUrl(cityUrl: String) {
        this.cityUrl.value = cityUrl
    }


}
