/*
 * Starts a cart session request as soon as the view model is created. It publishes the request's
 * state through dummyCartSession: a loading resource first, then whatever resource the repository
 * callback delivers.
 */
package com.braririo.core.modules.user.domain

import androidx.lifecycle.MutableLiveData

import com.braririo.core.app.data.api.responses.CoreLoginResponse
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.user.data.CoreUserRepository

class CoreCartSessionViewModel : CoreBaseKtViewModel() {

    private val repository = CoreUserRepository()

    val dummyCartSession = MutableLiveData<CoreResource<CoreLoginResponse?>>()

    init {
        dummyCartSession.postValue(CoreResource.loading())

        repository.cartSession {
            dummyCartSession.postValue(it)
        }
    }
}
