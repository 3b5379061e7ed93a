/*
 * Sends a batch of transfer cart requests through CoreCartRepository and exposes the result as
 * LiveData. setRequest marks the state as loading, then the repository callback posts the final
 * resource, which cart republishes through switchMap.
 */
package com.braririo.core.modules.transfers.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData

import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.cart.data.CoreCartRepository
import com.braririo.core.modules.transfers.data.api.CoreAddTransferCartRequestModel

class CoreAddTransferCartViewModel: CoreBaseKtViewModel() {

    private val repository = CoreCartRepository()

    private val cartBackground = MutableLiveData<CoreResource<CoreCartModel>>()
    val cart: LiveData<CoreResource<CoreCartModel>> = cartBackground.switchMap { liveData { emit(it) } }

    fun setRequest(requests: List<CoreAddTransferCartRequestModel>) {
        // Setting value needs the main thread, whereas the callback below uses postValue and so
        // may run on any thread.
        cartBackground.value = CoreResource.loading()

        repository.addTransferCart(requests) {
            cartBackground.postValue(it)
        }
    }
}
