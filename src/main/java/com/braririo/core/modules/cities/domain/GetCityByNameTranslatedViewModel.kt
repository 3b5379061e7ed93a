/*
 * Looks up cities by translated names. setNamesTranslated posts the map from an IO coroutine, and
 * cities then switches to the repository's LiveData for that map.
 */
package com.braririo.core.modules.cities.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.cities.data.repositories.CoreCityRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GetCityByNameTranslatedViewModel : CoreBaseKtViewModel() {

    private val repository = CoreCityRepository()

    private var namesTranslated: MutableLiveData<Map<String, String>> = MutableLiveData()

    /**
     * The switch happens only once the posted map reaches the main thread. Each new map replaces
     * the previous source.
     */
    val cities: LiveData<CoreResource<List<CoreCityModel>>> = Transformations.switchMap(namesTranslated) {
        repository.getCitiesByNameTranslated(it)
    }

    /**
     * postValue works from a background thread. If several maps are posted before the main thread
     * runs, only the last one reaches cities.
     */
    fun setNamesTranslated(currentNamesTranslated: Map<String, String>): Job = scope.launch(Dispatchers.IO) {
        namesTranslated.postValue(currentNamesTranslated)
    }
}
