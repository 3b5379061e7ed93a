/*
 * Exposes nearby pages as LiveData that queries again whenever a new location is set.
 * setRequestData stores the coordinates in requestData. A switchMap then moves nearbyPages onto
 * the repository's LiveData for those coordinates and drops the previous source.
 */
package com.braririo.modules.nearby.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.nearby.data.NearbyPagesRepository

class NearbyPagesViewModel : BaseKtViewModel() {

    val nearbyPages: LiveData<CoreResource<List<LocationPageModel>>>
    private val requestData = MutableLiveData<RequestData>()

    init {
        nearbyPages = initSwitchMap(NearbyPagesRepository())
    }

    private fun initSwitchMap(repository: NearbyPagesRepository):
            LiveData<CoreResource<List<LocationPageModel>>> {
        return Transformations.switchMap(requestData) {
            it?.let {
                repository.getNearbyPages(it.latitude, it.longitude)
            }
        }
    }

    fun setRequestData(latitude: Double, longitude: Double) {
        // This assigns value, so it must be called on the main thread.
        requestData.value = RequestData(latitude, longitude)
    }

    private class RequestData(internal val latitude: Double,
                              internal val longitude: Double)

}
