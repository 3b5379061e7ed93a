/*
 * Sends a password-recovery request for an email and exposes the result as LiveData of a
 * CoreResource holding the user model. recoverPassword builds an anonymous bound resource on
 * appExecutors whose overrides call the endpoint, detect errors in the response, give back the
 * first error text, or hand back the response's user model.
 */
package com.braririo.modules.forgot_password.data

import androidx.lifecycle.LiveData
import com.braririo.app.commons.apiApp
import com.braririo.app.data.api.ApiEndPoint
import com.braririo.app.domain.bound_resources.OldApiDbWithoutCacheBoundResource
import com.braririo.app.domain.repositories.BaseRepository
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.api.responses.CoreLoginResponse
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.modules.forgot_password.data.api.RecoverRequest

class RecoverPasswordRepository : BaseRepository() {

    private val api: ApiEndPoint = apiApp

    fun recoverPassword(email: String?): LiveData<CoreResource<CoreUserModel?>> = object : OldApiDbWithoutCacheBoundResource<CoreLoginResponse, CoreUserModel?> (appExecutors) {

        // Left empty: the recovered user is never stored locally.
        override fun saveCallResult(item: CoreUserModel?) {}
        override fun loadResultApi(): LiveData<ApiResponse<CoreLoginResponse>> = api.recoverPassword(RecoverRequest(email!!))
        override fun processResponse2(loginResponse: CoreLoginResponse): CoreUserModel? = loginResponse.userModel
        // A null errors list counts as no error, the same as an empty one.
        override fun containAnyError(loginResponse: CoreLoginResponse): Boolean = loginResponse!!.errors?.isNotEmpty() ?: false
        // Only the first entry of the errors list is returned as the message.
        override fun getErrorMessage(loginResponse: CoreLoginResponse): String = loginResponse?.errors!![0]

    }.asLiveData()

}
