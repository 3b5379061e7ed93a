package com.braririo.core.app.data.bound_resources

import com.braririo.core.R
import com.braririo.core.app.commons.coreApiAuth
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.executors.AppExecutors
import com.braririo.core.modules.auth.data.api.AuthTokenRequestModel
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import com.braririo.kosmo.string
import org.joda.time.LocalDateTime

/**
 * Gets the token for the auth api (POST v2/auth) before the real call: a stored token that has not
 * expired is reused, otherwise a new one is requested and stored. The work runs on the network
 * executor and the callbacks are called on that thread.
 *
 * @param ResultTypeModel result type of the resource that waits for the token
 */
class AuthTokenBoundResource<ResultTypeModel>(
    private val appExecutors: AppExecutors,
    private val onSucces: (CoreAuthTokenModel) -> Unit,
    private val onError: (String?) -> Unit
) {

    fun setup() {
        callAuthToken()
    }

    fun callAuthToken() {
        appExecutors.networkIO().execute {
            // A failed read counts as no stored token, and a new one is requested.
            val storedToken = try {
                coreDatabase.authTokenDao.getAuthTokenBackground()
            } catch (e: Exception) {
                null
            }
            // Compared with local time; the token is reused only strictly before expiresIn.
            if (storedToken != null && storedToken.expiresIn.isAfter(LocalDateTime.now())) {
                onSucces(storedToken)
            } else {
                requestAuthToken()
            }
        }
    }

    private fun requestAuthToken() {
        try {
            val response = coreApiAuth.getToken(
                AuthTokenRequestModel(string(R.string.api_auth_user), string(R.string.api_auth_password))
            ).execute()
            val authToken = response.body()
            // A successful reply with a missing or empty token still goes to onError, with the
            // HTTP message.
            if (response.isSuccessful && authToken != null && authToken.token.isNotEmpty()) {
                // Stored before onSucces, so later calls reuse it instead of requesting again.
                coreDatabase.authTokenDao.insertToken(authToken)
                onSucces(authToken)
            } else {
                onError(response.message())
            }
        } catch (e: Exception) {
            // Any exception, a failed insert included, ends here. The message may be null.
            onError(e.message)
        }
    }
}
