/*
 * Loads the user's billing data once, when the view model is created, and exposes the result
 * through billingData. The load runs on the IO dispatcher inside viewModelScope, and each result
 * the repository reports through its callback is posted to the LiveData.
 */
package com.braririo.core.modules.billing_data.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.profile.data.CoreBillingDataRepository
import com.braririo.core.modules.user.data.models.CoreUserModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoreGetUserBillingDataViewModel : CoreBaseKtViewModel() {

    internal val repository = CoreBillingDataRepository()

    val billingData = MutableLiveData<CoreResource<CoreUserModel>>()

    init {
        callGetBillingData()
    }

    private fun callGetBillingData() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getBillingData(object : CallbackBackground<CoreUserModel>{
                override fun postValue(value: CoreResource<CoreUserModel>) {
                    // postValue is used because the callback may run on the IO thread, and setting
                    // a LiveData value directly is only allowed on the main thread.
                    billingData.postValue(value)
                }
            })
        }
    }

}
