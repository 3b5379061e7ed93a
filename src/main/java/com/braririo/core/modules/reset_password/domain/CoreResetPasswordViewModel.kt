/*
 * Turns an email into a reset-password request. setParams wraps the email in params and posts them
 * to a LiveData, and result switches to the repository's LiveData for the latest params, so
 * observers see only the newest request's resource.
 */
package com.braririo.core.modules.reset_password.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.reset_password.data.api.models.CoreResetPasswordParams
import com.braririo.core.modules.reset_password.data.models.CoreResultResetPasswordModel
import com.braririo.core.modules.user.data.CoreUserRepository

class CoreResetPasswordViewModel : CoreBaseKtViewModel() {

    private val repository = CoreUserRepository()

    private val requestResetPassword = MutableLiveData<CoreResetPasswordParams>()

    /**
     * switchMap runs the repository call only while result has an active observer, and each new
     * params value detaches the previous request's source.
     */
    val result: LiveData<CoreResource<CoreResultResetPasswordModel>> =
        Transformations.switchMap(requestResetPassword) { params -> repository.resetPassword(params) }

    fun setParams(email: String) {
        requestResetPassword.value = CoreResetPasswordParams(email)
    }

}
