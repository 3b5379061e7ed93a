/*
 * Turns a city id into transfer details. Each setCityId call stores the id, and the observer
 * registered at construction then sets details to loading. It then asks the subclass's repository
 * for the details and copies the result its callback delivers into details.
 */
package com.braririo.core.modules.transfers.domain.view_models

import androidx.lifecycle.MutableLiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.transfers.data.CoreAbsTransferRepository
import com.braririo.core.modules.transfers.data.api.CoreTransferParentDetailsModel

abstract class CoreAbsGetTransferDetailsViewModel: CoreBaseKtViewModel() {

    abstract fun getRepository(): CoreAbsTransferRepository

    private val cityId = MutableLiveData<Int>()
    val details = MutableLiveData<CoreResource<CoreTransferParentDetailsModel>>()

    init {
        cityId.observeForever { cityId ->
            details.value = CoreResource.loading()

            getRepository().getTransferDetails(cityId) { result ->
                details.value = result
            }
        }
    }

    /**
     * Setting the same id again still triggers a new fetch, because LiveData notifies observers on
     * every set.
     */
    fun setCityId(cityId: Int) {
        this.cityId.value = cityId
    }
}
