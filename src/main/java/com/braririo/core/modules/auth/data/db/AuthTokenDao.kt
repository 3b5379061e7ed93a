/*
 * Reads the stored token in three ways, as observable LiveData, as a direct nullable call or from
 * a coroutine, and writes one through insertToken.
 */
package com.braririo.core.modules.auth.data.db

import androidx.lifecycle.LiveData

import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel

interface AuthTokenDao {
    fun getAuthToken(): LiveData<CoreAuthTokenModel>

    fun getAuthTokenBackground(): CoreAuthTokenModel?

    suspend fun getAuthTokenSuspend(): CoreAuthTokenModel?

    fun insertToken(authToken: CoreAuthTokenModel)
}
