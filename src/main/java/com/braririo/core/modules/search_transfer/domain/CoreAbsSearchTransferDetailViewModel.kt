/*
 * Loads a transfer detail by slug. setSlug writes the slug LiveData, and an observer registered at
 * construction emits a loading resource, asks the subclass's repository for the transfer and
 * copies the callback result into transferDetail.
 */
package com.braririo.core.modules.search_transfer.domain

import androidx.lifecycle.MutableLiveData

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.transfers.data.CoreAbsTransferRepository

abstract class CoreAbsSearchTransferDetailViewModel : CoreBaseKtViewModel() {

    abstract val repository: CoreAbsTransferRepository

    private val slug: MutableLiveData<String> = MutableLiveData()
    val transferDetail: MutableLiveData<CoreResource<LocalActivityModel>> =
        MutableLiveData()

    init {
        // observeForever needs no lifecycle owner. The abstract repository is read only when a
        // slug arrives, after construction has finished, and setSlug must run on the main thread
        // because it sets value directly.
        slug.observeForever { newSlug ->
            transferDetail.value = CoreResource.loading()
            repository.getTransferBySlug(newSlug) { resource -> transferDetail.value = resource }
        }
    }

    fun setSlug(slug: String) {
        this.slug.value = slug
    }
}
