/*
 * Turns a city and origin zone pair into the list of zones offered from that origin. setRequest
 * wraps both ids in one request object. The observer registered at construction marks zones as
 * loading, queries the subclass's repository with both ids, and stores the callback's result.
 */
package com.braririo.core.modules.transfers.domain.view_models

import androidx.lifecycle.MutableLiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.transfers.data.CoreAbsTransferRepository
import com.braririo.core.modules.transfers.data.api.CoreTransferZoneModel
import com.braririo.core.modules.transfers.domain.models.CoreGetTransferZonesFromAnotherZoneRequestModel

abstract class CoreGetTransferZonesFromAnotherZoneViewModel: CoreBaseKtViewModel() {

    abstract val repository: CoreAbsTransferRepository

    /**
     * Keeping both ids in one object means the observer fires once per change and always sees a
     * matching pair.
     */
    private val request = MutableLiveData<CoreGetTransferZonesFromAnotherZoneRequestModel>()
    val zones = MutableLiveData<CoreResource<List<CoreTransferZoneModel>>>()

    init {
        request.observeForever {
            zones.value = CoreResource.loading()

            // repository is abstract but is only read here, when a request arrives, after the
            // subclass has finished initialising.
            repository.getTransferZonesFromAnotherZone(it.cityId, it.zoneFromId) { result ->
                zones.value = result
            }
        }
    }

    /**
     * Each call builds a new request, so repeating the same ids still fetches again.
     */
    fun setRequest(cityId: Int, zoneFromId: Int) {
        request.value = CoreGetTransferZonesFromAnotherZoneRequestModel(cityId, zoneFromId)
    }
}
