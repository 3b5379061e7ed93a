/*
 * Saves billing data for a user and exposes each save result through billingData. The init block
 * subscribes to user with observeForever. From then on, each user passed to saveUser triggers a
 * repository save launched on the IO dispatcher in viewModelScope. Every result the repository
 * reports is posted to billingData. Because saveUser sets the value directly, it must be called on
 * the main thread.
 */
package com.braririo.core.modules.billing_data.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.edit_billing.data.api.CoreBillingDataResponse
import com.braririo.core.modules.profile.data.CoreBillingDataRepository
import com.braririo.core.modules.user.data.models.CoreUserModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoreSaveBillingDataViewModel : CoreBaseKtViewModel() {

    private val repository = CoreBillingDataRepository()

    val billingData = MutableLiveData<CoreResource<CoreBillingDataResponse>>()

    val user: MutableLiveData<CoreUserModel> = MutableLiveData()

    init {
        callGetBillingData()
    }

    // Every user posted through saveUser is sent to the repository
    private fun callGetBillingData() {
        user.observeForever {
            // Each emission starts its own coroutine, so saves made in quick succession can run
            // side by side.
            viewModelScope.launch(Dispatchers.IO) {
                repository.saveBillingData(it, object : CallbackBackground<CoreBillingDataResponse>{
                    override fun postValue(value: CoreResource<CoreBillingDataResponse>) {
                        billingData.postValue(value)
                    }
                })
            }
        }
    }

    fun saveUser(user: CoreUserModel) {
        this.user.value = user
    }

}
