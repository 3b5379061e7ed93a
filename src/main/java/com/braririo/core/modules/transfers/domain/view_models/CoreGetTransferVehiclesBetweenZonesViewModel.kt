/*
 * Fetches the vehicles between two zones on demand and reports through the caller's callback
 * rather than a stored LiveData. The callback first receives a loading state, synchronously, and
 * later receives the repository's result.
 */
package com.braririo.core.modules.transfers.domain.view_models

import androidx.lifecycle.MutableLiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.transfers.data.CoreAbsTransferRepository
import com.braririo.core.modules.transfers.data.api.CoreTransferVehicleModel

abstract class CoreGetTransferVehiclesBetweenZonesViewModel: CoreBaseKtViewModel() {

    abstract fun getRepository(): CoreAbsTransferRepository

    val vehicles = MutableLiveData<CoreResource<List<CoreTransferVehicleModel>>>()

    /**
     * No state is kept between calls, so each call issues a new repository request and invokes the
     * callback twice.
     */
    fun getAvailableVehicles(cityId: Int, zoneFromId: Int, zoneToId: Int, callback: (CoreResource<List<CoreTransferVehicleModel>>) -> Unit) {
        callback.invoke(CoreResource.loading())

        getRepository().getVehiclesBetweenZones(cityId, zoneFromId, zoneToId) { result ->
            callback.invoke(result)
        }
    }
}
