/*
 * Holds the redeem-code screen's user and redeem results as LiveData of CoreResource. Each request
 * posts a loading state first, then whatever the repository's callback returns. The user is
 * fetched once at construction.
 */
package com.braririo.core.modules.balance_code.domain

import androidx.lifecycle.MutableLiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.balance_code.data.CoreRedeemCodeRepository
import com.braririo.core.modules.balance_code.data.api.models.CoreRedeemCodeResponse
import com.braririo.core.modules.user.data.models.CoreUserModel

class CoreRedeemCodeViewModel: CoreBaseKtViewModel() {

    private val repository = CoreRedeemCodeRepository()
    val user = MutableLiveData<CoreResource<CoreUserModel?>>()
    val redeemResult = MutableLiveData<CoreResource<CoreRedeemCodeResponse?>>()

    init {
        updateUser()
    }

    fun updateUser() {
        user.postValue(CoreResource.loading())
        repository.getUser { user.postValue(it) }
    }

    /**
     * The default empty currency is used for the first attempt; the screen calls again with a
     * currency picked from the dialog when the server asks for one.
     */
    fun redeemCode(code: String, currency: String = "") {
        redeemResult.postValue(CoreResource.loading())
        repository.redeemCode(code, currency) {  redeemResult.postValue(it) }
    }
}
