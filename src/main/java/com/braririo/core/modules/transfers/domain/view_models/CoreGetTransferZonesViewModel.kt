/*
 * Turns a city id into that city's transfer zones. Setting the id makes the construction-time
 * observer mark zones as loading. It then queries the subclass's repository and writes the
 * callback's result into zones.
 */
package com.braririo.core.modules.transfers.domain.view_models

import androidx.lifecycle.MutableLiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.transfers.data.CoreAbsTransferRepository
import com.braririo.core.modules.transfers.data.api.CoreTransferZoneModel

abstract class CoreGetTransferZonesViewModel: CoreBaseKtViewModel() {

    abstract fun getRepository(): CoreAbsTransferRepository

    private val cityId = MutableLiveData<Int>()
    val zones = MutableLiveData<CoreResource<List<CoreTransferZoneModel>>>()

    init {
        cityId.observeForever { cityId ->
            zones.value = CoreResource.loading()

            // A result is not tied to the id that requested it, so when requests overlap, the
            // callback that arrives last sets zones.
            getRepository().getTransferZones(cityId) { result ->
                zones.value = result
            }
        }
    }

    fun setCityId(cityId: Int) {
        this.cityId.value = cityId
    }
}
