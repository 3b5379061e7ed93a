/*
 * Builds a LiveData of token resources by filling in the hooks of an ApiDbBoundResource that uses
 * CoreAuthTokenModel as its API, database and result type. The hooks accept a response only if it
 * carries a token, store it through the DAO, and pass the model along unchanged, while asLiveData
 * gives callers the resulting stream.
 */
package com.braririo.core.modules.auth.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApi
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.api.CoreApiAuth
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.bound_resources.ApiDbBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.auth.data.db.AuthTokenDao
import com.braririo.core.modules.location_activity.data.api.CoreAuthTokenRequestModel
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel

class AuthTokenRepository : CoreBaseRepository() {
    /**
     * The DAO and the auth API are taken from the shared coreDatabase and coreApi when the
     * repository is constructed.
     */
    private val authTokenDao: AuthTokenDao = coreDatabase.authTokenDao
    private val apiBraririo: CoreApiAuth = coreApi.coreApiAuth

    fun getToken(authTokenRequest: CoreAuthTokenRequestModel): LiveData<CoreResource<CoreAuthTokenModel>> {
        return object :
            ApiDbBoundResource<CoreAuthTokenModel, CoreAuthTokenModel, CoreAuthTokenModel>(
                CoreManager.executors
            ) {
            override fun createApiCall(): LiveData<ApiResponse<CoreAuthTokenModel>> {
                // No API call is made; an empty source is returned
                return MutableLiveData()
            }

            /**
             * A response counts as valid only when token is neither null nor empty, so a token of
             * "" gives false.
             */
            override fun validResponse(response: CoreAuthTokenModel): Boolean {
                return !response.token.isNullOrEmpty()
            }

            /**
             * Persists an accepted model by handing it to AuthTokenDao.insertToken.
             */
            override fun saveCallResponse(authToken: CoreAuthTokenModel) {
                authTokenDao.insertToken(authToken)
            }

            /**
             * All three type arguments are the same model, so this hook and transformResultFromApi
             * both return their input unchanged.
             */
            override fun processResponseForDb(response: CoreAuthTokenModel): CoreAuthTokenModel {
                return response
            }

            override fun transformResultFromApi(response: CoreAuthTokenModel): CoreAuthTokenModel {
                return response
            }

        }.asLiveData()
    }
}
