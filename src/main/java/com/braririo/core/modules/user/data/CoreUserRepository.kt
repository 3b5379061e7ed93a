/*
 * Moves user account data between the local user DAO and the remote API, in two styles. LiveData
 * methods build bound resources on CoreManager.executors: an API call, a response check, a step
 * that pulls the user model out for storage, and a separate result mapping. Callback methods run a
 * suspend block through orchestrate and hand the outcome to result(callback) as a CoreResource.
 * Profile refresh and cart session read the stored user's email and token to authenticate, so a
 * user must already have been saved by login, social auth or edit.
 */
package com.braririo.core.modules.user.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.app.data.api.responses.CoreLoginResponse
import com.braririo.core.app.data.bound_resources.ApiBoundResource
import com.braririo.core.app.data.bound_resources.ApiDbBoundResource
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.data.track_events.AdjustTrackEventManagerImpl
import com.braririo.core.app.data.track_events.TrackEventManager
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.modules.profile.data.api.models.CoreProfileRequest
import com.braririo.core.modules.reset_password.data.api.models.CoreResetPasswordParams
import com.braririo.core.modules.reset_password.data.api.models.CoreResetPasswordResponse
import com.braririo.core.modules.reset_password.data.models.CoreResultResetPasswordModel
import com.braririo.core.modules.user.data.api.models.CoreAvatarRequest
import com.braririo.core.modules.user.data.api.models.CoreCartSessionRequest
import com.braririo.core.modules.user.data.api.models.CoreLoginRequest
import com.braririo.core.modules.user.data.db.CoreUserDao
import com.braririo.core.modules.user.data.models.CoreEditUserParams
import com.braririo.core.modules.user.data.models.CoreUserModel

/**
 * The constructor defaults take the app-wide user DAO, the shared API client and an Adjust-backed
 * tracker, so passing other instances replaces where data is read, fetched and reported.
 */
open class CoreUserRepository(
    val dao: CoreUserDao = coreDatabase.userDao,
    val api: CoreApiApp = coreApiApp,
    val trackerEvent: TrackEventManager = AdjustTrackEventManagerImpl()
) : CoreBaseOrchestralRepository() {

    @Deprecated("Use [getUpdatedUser]")
    fun getUser(): MutableLiveData<CoreResource<CoreUserModel>> {
        // Database-only resource: the DAO's LiveData is passed through unchanged and no network
        // request is made.
        return object : DbBoundResource<CoreUserModel, CoreUserModel>(CoreManager.executors) {
            override fun transformResultFromDb(user: CoreUserModel): CoreUserModel? {
                return user
            }

            override fun loadRequestDataFromDb(): LiveData<CoreUserModel> {
                return dao.getUser()
            }
        }.asMutableLiveData()
    }

    /**
     * With no stored user the result is null. Offline, it is the cached user. Otherwise the
     * profile is fetched with the stored credentials, and the server's user overwrites the stored
     * row.
     */
    fun getUser(callback: (CoreResource<CoreUserModel?>) -> Unit) {
        orchestrate<CoreUserModel?>{
            // The elvis return stops here when nothing is stored, so no API call is made without
            // credentials.
            var user: CoreUserModel? = dao.getUserSuspended() ?: return@orchestrate null
            // Offline, the cached copy is returned without refreshing it.
            if(!CoreManager.networkUtils.isInternetAvailable()) return@orchestrate user
            val userResponse = api.getProfileSuspend(
                CoreProfileRequest(user!!.email, user!!.token)
            )
            assertBaseResponse(userResponse)
            user = userResponse.user
            // If the server sends no user, null is returned and the stored row is left untouched.
            if (user == null) return@orchestrate null
            dao.updateSuspended(user!!)
            user
        }.result(callback)
    }

    /**
     * Reads the stored user straight from the DAO, with no API refresh or LiveData wrapping.
     */
    fun getUserBackground(): CoreUserModel? {
        return dao.getUserBackground()
    }

    fun editUser(editUserParams: CoreEditUserParams): MutableLiveData<CoreResource<CoreLoginResponse>> {

        return object : ApiDbBoundResource<CoreLoginResponse, CoreUserModel, CoreLoginResponse>(
            CoreManager.executors
        ) {
            /**
             * A response without a user model is rejected here; the !! in processResponseForDb
             * depends on this check.
             */
            override fun validResponse(response: CoreLoginResponse): Boolean {
                return response.userModel != null
            }

            override fun createApiCall(): LiveData<ApiResponse<CoreLoginResponse>> {
                return api.editUser(editUserParams)
            }

            override fun processResponseForDb(response: CoreLoginResponse): CoreUserModel {
                return response.userModel!!
            }

            /**
             * Only the user model is stored, but the caller still receives the whole login
             * response from transformResultFromApi.
             */
            override fun saveCallResponse(response: CoreUserModel) {
                dao.insertUser(response)
            }

            override fun transformResultFromApi(response: CoreLoginResponse): CoreLoginResponse {
                return response
            }

        }.asMutableLiveData()
    }

    fun updateAvatar(avatarRequest: CoreAvatarRequest): MutableLiveData<CoreResource<CoreLoginResponse>> {
        return object : ApiDbBoundResource<CoreLoginResponse, CoreUserModel, CoreLoginResponse>(
            CoreManager.executors
        ) {
            /**
             * Same shape as editUser: a response is accepted only if it carries a user model,
             * which is then stored.
             */
            override fun validResponse(response: CoreLoginResponse): Boolean {
                return response.userModel != null
            }

            override fun createApiCall(): LiveData<ApiResponse<CoreLoginResponse>> {
                return api.updateAvatar(avatarRequest)
            }

            override fun processResponseForDb(response: CoreLoginResponse): CoreUserModel {
                return response.userModel!!
            }

            override fun saveCallResponse(response: CoreUserModel) {
                dao.insertUser(response)
            }

            override fun transformResultFromApi(response: CoreLoginResponse): CoreLoginResponse {
                return response
            }
        }.asMutableLiveData()
    }

    /**
     * Unlike editUser and updateAvatar, the result is exposed as read-only LiveData.
     */
    fun socialAuthGoogle(idToken: String): LiveData<CoreResource<CoreLoginResponse>> {
        return object :
            ApiDbBoundResource<CoreLoginResponse, CoreUserModel, CoreLoginResponse>(CoreManager.executors) {
            override fun validResponse(response: CoreLoginResponse): Boolean {
                return response.userModel != null
            }

            override fun createApiCall(): LiveData<ApiResponse<CoreLoginResponse>> {
                return api.socialAuthGoogle(idToken)
            }

            override fun processResponseForDb(response: CoreLoginResponse): CoreUserModel {
                return response.userModel!!
            }

            /**
             * Sign-up and login analytics are sent from the save step, after the user row is
             * written.
             */
            override fun saveCallResponse(response: CoreUserModel) {
                dao.insertUser(response)
                trackerEvent.sendSignUpEvent()
                CoreManager.analytics.logLoginEvent(Params.Login.GOOGLE)
            }

            override fun transformResultFromApi(response: CoreLoginResponse): CoreLoginResponse {
                return response
            }
        }.asLiveData()
    }

    fun socialAuthFacebook(
        accessToken: String,
        cityTranslated: String
    ): LiveData<CoreResource<CoreUserModel>> {
        return object :
            ApiDbBoundResource<CoreLoginResponse, CoreUserModel, CoreUserModel>(CoreManager.executors) {

            override fun validResponse(response: CoreLoginResponse): Boolean {
                return response.userModel != null
            }

            /**
             * An empty cityTranslated chooses the plain endpoint. Any other value, such as a
             * translated city name, goes to the guides endpoint with the token.
             */
            override fun createApiCall(): LiveData<ApiResponse<CoreLoginResponse>> {
                return if (cityTranslated.isEmpty()) {
                    api.socialAuthFacebook(accessToken)
                } else {
                    api.socialAuthFacebookGuides(accessToken, cityTranslated)
                }
            }

            /**
             * Unlike socialAuthGoogle, callers get just the user model rather than the full login
             * response.
             */
            override fun transformResultFromApi(response: CoreLoginResponse): CoreUserModel {
                return response.userModel!!
            }

            override fun processResponseForDb(response: CoreLoginResponse): CoreUserModel {
                return response.userModel!!
            }

            override fun saveCallResponse(response: CoreUserModel) {
                dao.insertUser(response)
                trackerEvent.sendSignUpEvent()
                CoreManager.analytics.logLoginEvent(Params.Login.FACEBOOK)
            }

        }.asLiveData()
    }

    /**
     * The login response alone is never written to the database. The user is stored only when the
     * follow-up profile call succeeds and returns a user.
     */
    fun login(email: String, pass: String, callback: (CoreResource<CoreUserModel?>) -> Unit) {
        orchestrate<CoreUserModel?> {
            var user: CoreUserModel? = null
            val userResponse = api.login(CoreLoginRequest(email, pass))
            assertBaseResponse(userResponse)
            // A failed login falls back to the stored user only when offline. Online, it returns
            // null.
            if (!userResponse.isSuccessful()) {
                if (!CoreManager.networkUtils.isInternetAvailable())
                    user = dao.getUserBackground()
                return@orchestrate user
            }
            // A successful response without a user model ends the flow with null.
            user = userResponse.userModel ?: return@orchestrate user
            val userTmp = user ?: return@orchestrate user

            //Extra launch to getting user extra info
            val userRequest = CoreProfileRequest(
                userTmp.email, userTmp.token
            )

            // If this profile request fails or has no user, the login user is still returned but
            // not stored.
            val userInfoResponse = api.getProfileSuspend(userRequest)
            if (userInfoResponse.isSuccessful()) {
                val userInfo = userInfoResponse.user
                if (userInfo != null) {
                    user = userInfo
                    dao.insertUserSuspended(user!!)
                }
            }
            user
        }.result(callback)
    }

    /**
     * The result is the cart response. It is null when no user is stored, when the request fails,
     * or when the body is empty.
     */
    fun cartSession(callback: (CoreResource<CoreLoginResponse?>) -> Unit) {
        orchestrate<CoreLoginResponse?> {
            var user: CoreUserModel? = null
            var cartResponse: CoreLoginResponse? = null


            user = coreDatabase.userDao.getUserSuspended()
            if (user != null) {
                val result = api.cartSession(
                    CoreCartSessionRequest(user.email, user.token)
                )
                assertBaseResponse(result)

                // Success with a body replaces user with the body's user model, which may be null
                // and then skips the update below.
                if (result.isSuccessful) {
                    // For a successful response with no body, user keeps the stored value and is
                    // written back unchanged.
                    if (result.body() != null) {
                        cartResponse = result.body()
                        user = cartResponse?.userModel
                    }
                } else {
                    // Clearing user here keeps a failed session from updating the stored row.
                    user = null // Rewrite user
                }
            }
            if (user != null) {
                coreDatabase.userDao.updateSuspended(user)
            }
            cartResponse
        }.result(callback)
    }

    /**
     * API-only resource: nothing is read from or written to the database.
     */
    fun resetPassword(params: CoreResetPasswordParams): LiveData<CoreResource<CoreResultResetPasswordModel>> {
        return object :
            ApiBoundResource<CoreResetPasswordResponse, CoreResultResetPasswordModel>(CoreManager.executors) {
            override fun createApiCall(): LiveData<ApiResponse<CoreResetPasswordResponse>> {
                // A new params object is built carrying just the email from the given params.
                return api.resetPassword(CoreResetPasswordParams(email = params.email))
            }

            /**
             * The server's errors and messages are copied into the result model as they are.
             */
            override fun transformResultFromApi(response: CoreResetPasswordResponse): CoreResultResetPasswordModel {
                return CoreResultResetPasswordModel(
                    response.errors, response.messages
                )
            }

        }.asLiveData()
    }

    fun deleteAll(callback: (CoreResource<Boolean>) -> Unit) {
        orchestrate {
            coreDatabase.userDao.deleteAll()
            // The result is true only if reading the table right after the delete finds no user.
            coreDatabase.userDao.getUserSuspended() == null
        }.result(callback)
    }

}
