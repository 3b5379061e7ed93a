/*
 * Turns a city id into a list of transfer promos. Setting the id makes the construction-time
 * observer mark promos as loading. It then fetches from the subclass's repository and writes the
 * callback's result to promos.
 */
package com.braririo.core.modules.transfers.domain.view_models

import androidx.lifecycle.MutableLiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.transfers.data.CoreAbsTransferRepository
import com.braririo.core.modules.transfers.data.api.CoreTransferPromoModel

abstract class CoreAbsGetTransferPromosViewModel: CoreBaseKtViewModel() {

    abstract fun getRepository(): CoreAbsTransferRepository

    private val cityId = MutableLiveData<Int>()
    val promos = MutableLiveData<CoreResource<List<CoreTransferPromoModel>>>()

    init {
        cityId.observeForever { cityId ->
            promos.value = CoreResource.loading()

            getRepository().getTransferPromos(cityId) { result ->
                promos.value = result
            }
        }
    }

    /**
     * LiveData's value setter must run on the main thread, so call this from there. A repeated id
     * refetches.
     */
    fun setCityId(cityId: Int) {
        this.cityId.value = cityId
    }
}
