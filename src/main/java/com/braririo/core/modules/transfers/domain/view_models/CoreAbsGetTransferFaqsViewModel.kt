/*
 * Turns a city id into a list of transfer FAQs. Setting the id makes the construction-time
 * observer publish a loading state to faqs. It then requests the list from the subclass's
 * repository and stores the callback's result in faqs.
 */
package com.braririo.core.modules.transfers.domain.view_models

import androidx.lifecycle.MutableLiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.transfers.data.CoreAbsTransferRepository
import com.braririo.core.modules.transfers.data.api.CoreTransferFaqModel

abstract class CoreAbsGetTransferFaqsViewModel: CoreBaseKtViewModel() {

    abstract fun getRepository(): CoreAbsTransferRepository

    private val cityId = MutableLiveData<Int>()
    val faqs = MutableLiveData<CoreResource<List<CoreTransferFaqModel>>>()

    init {
        // getRepository is not called during construction, because cityId starts without a value
        // and the observer first runs on setCityId.
        cityId.observeForever { cityId ->
            faqs.value = CoreResource.loading()

            getRepository().getTransferFaqs(cityId) { result ->
                faqs.value = result
            }
        }
    }

    fun setCityId(cityId: Int) {
        this.cityId.value = cityId
    }
}
