/*
 * Holds the signed-in user state and drives every change to it: email login, Facebook and Google
 * sign-in, profile and avatar edits, logout and reloads. All of these report through the single
 * `user` LiveData as CoreResource values. Repository calls either take a callback or return
 * LiveData that is observed with observeForever, and each repository status is mapped to a
 * loading, success or error resource on `user`. socialAuthFacebook must run before the Facebook
 * login flow so that onActivityResult has a callback manager to forward the result to, while
 * Google results arrive only through onActivityResult. After a social sign-in succeeds, the
 * favourites saved during the session are moved to the user's email, and the remaining methods
 * read and write location and notification flags on the shared manager.
 */
package com.braririo.core.modules.user.domain

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreSharedManager
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.bookings_grouped.data.repositories.CoreBookingsGroupedRepository
import com.braririo.core.modules.favourites.data.CoreFavouriteActivityRepository
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel
import com.braririo.core.modules.push_token.data.repositories.TokenRepository
import com.braririo.core.modules.user.data.CoreUserRepository
import com.braririo.core.modules.user.data.api.models.CoreAvatarRequest
import com.braririo.core.modules.user.data.models.CoreEditUserParams
import com.braririo.core.modules.user.data.models.CoreUserModel
import com.braririo.kosmo.string
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInResult

open class CoreAuthViewModel : CoreBaseKtViewModel() {

    companion object {
        /**
         * Each plain code and its FROM_BOOKINGS twin go to the same handler in onActivityResult,
         * so which one a caller uses does not change the result here.
         */
        const val GOOGLE_SIGN_IN_REQUEST_CODE = 1859
        const val GOOGLE_SIGN_IN_REQUEST_CODE_FROM_BOOKINGS = 21859
        const val HUAWEI_SIGN_IN_REQUEST_CODE = 1861
        const val HUAWEI_SIGN_IN_REQUEST_CODE_FROM_BOOKINGS = 21861
        const val FACEBOOK_SIGN_IN_REQUEST_CODE = 1860
        const val FACEBOOK_SIGN_IN_REQUEST_CODE_FROM_BOOKINGS = 21860

        private const val FACEBOOK_PERM_EMAIL = "email"
        private const val FACEBOOK_PERM_PROFILE = "public_profile"
        /**
         * Exposed publicly; onSuccess rejects the login when the email permission in this list was
         * recently denied.
         */
        val FACEBOOK_PERMISSIONS = listOf(FACEBOOK_PERM_PROFILE, FACEBOOK_PERM_EMAIL)
        /**
         * This is the Graph parameter key; with the value "email" the me request asks only for the
         * email field.
         */
        private const val FACEBOOK_GRAPH_FIELDS = "fields"

        /**
         * deleteAvatar writes this value into the avatar field and then sends the request through
         * the normal updateAvatar path.
         */
        const val DELETE_AVATAR = "delete"
    }

    internal val userRepository = CoreUserRepository()
    /**
     * login and refresh update this with postValue, which LiveData allows from any thread. The
     * other paths set value directly, which LiveData requires to happen on the main thread.
     */
    val user = MutableLiveData<CoreResource<CoreUserModel?>>()

    /**
     * Stays null until socialAuthFacebook runs; while it is null, Facebook results passed to
     * onActivityResult are dropped by the safe call.
     */
    private var facebookCallbackManager: CallbackManager? = null
    private val favouriteRepository = CoreFavouriteActivityRepository()
    private val tokenRepository = TokenRepository()
    private val bookingsGroupedRepository = CoreBookingsGroupedRepository()

    /**
     * Mirrors the repository's emailFavorites list and is replaced in full on each non-null
     * emission; checkFavourites reads it.
     */
    private val sessionFavourites: MutableList<LocalActivityModel> = mutableListOf()

    /**
     * refresh loads the stored user as soon as the view model exists, and the favourites observer
     * is never removed.
     */
    init {
        refresh()
        favouriteRepository.emailFavorites.observeForever {
            it?.let {
                sessionFavourites.clear()
                sessionFavourites.addAll(it)
            }
        }
    }

    fun login(email: String, pass: String) {
        CoreManager.analytics.logLoginEvent(Params.Login.EMAIL)
        // Every resource from the callback is posted unchanged, including loading and error
        // states.
        userRepository.login(email, pass) { resource ->
            user.postValue(resource)
        }
    }

    fun socialAuthFacebook(cityTranslated: String) {
        // A new manager is created on each call, so only the most recent one receives results
        // forwarded by onActivityResult.
        facebookCallbackManager = CallbackManager.Factory.create()
        val facebookLoginResult = object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult?) {
                val token = loginResult?.accessToken

                // A success without an access token is treated as an unknown error.
                if (token == null) {
                    user.value = CoreResource.error(string(R.string.social_auth_error_unknown), null)
                    return
                }
                // If the email permission was denied, the login stops here with a specific error
                // and no Graph request is made.
                if (loginResult.recentlyDeniedPermissions?.contains(FACEBOOK_PERM_EMAIL) == true) {
                    user.value = CoreResource.error(CoreManager.contextLambda().getString(R.string.social_auth_error_declined_email), null)
                    return
                }
                // The token is exchanged with the backend, together with cityTranslated, only when
                // the Graph response contains an email field.
                val request = GraphRequest.newMeRequest(token) { jsonObject, _ ->
                    when {
                        !jsonObject.has("email") ->
                            user.value = CoreResource.error("", null)

                        else -> {
                            userRepository.socialAuthFacebook(token.token, cityTranslated)
                                .observeForever { resource ->
                                    when (resource.status) {
                                        // Loading is ignored, so observers keep seeing the
                                        // previous user value until the exchange finishes.
                                        Status.LOADING -> {
                                        }
                                        // A success with null data sets nothing. Otherwise the
                                        // session favourites are moved to this email before
                                        // success is published.
                                        Status.SUCCESS -> resource.data?.let {
                                            checkFavourites(it.email)
                                            user.value = CoreResource.success(it)
                                        }
                                        else -> {
                                            // The repository message is used when the error
                                            // carries data; otherwise a generic unknown error is
                                            // published.
                                            if (resource.data != null)
                                                user.value = CoreResource.error(resource.message, null)
                                            else
                                                user.value = CoreResource.errorUnknown()
                                        }
                                    }
                                }
                        }
                    }
                }

                val parameters = Bundle()
                parameters.putString(FACEBOOK_GRAPH_FIELDS, FACEBOOK_PERM_EMAIL)
                request.parameters = parameters
                // Runs in the background; the lambda above handles the response later.
                request.executeAsync()
            }

            // Cancel and error both end the flow with a localized error resource and never reach
            // the backend.
            override fun onCancel() {
                user.value = CoreResource.error(CoreManager.contextLambda().getString(R.string.social_auth_cancelled), null)
            }

            override fun onError(exception: FacebookException) {
                user.value = CoreResource.error(CoreManager.contextLambda().getString(R.string.social_auth_error_unknown), null)
            }
        }
        // The callback receives nothing until onActivityResult forwards the login activity's
        // result to facebookCallbackManager.
        LoginManager.getInstance().registerCallback(facebookCallbackManager!!, facebookLoginResult)
    }

    private fun socialAuthGoogle(data: Intent?) {
        // Called only from onActivityResult for the two Google request codes.
        val result: GoogleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)!!

        if (!result.isSuccess) {
            user.value = CoreResource.error(string(R.string.social_auth_error_unknown), null)
            return
        }

        val account = result.signInAccount

        // A null or empty id token fails with the generic error, so the backend exchange runs only
        // when a token exists.
        if (!TextUtils.isEmpty(account!!.idToken)) {

            val token = account.idToken

            if (token!!.isNotEmpty()) {
                userRepository.socialAuthGoogle(token).observeForever { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                        }
                        // A success whose userModel is null leaves `user` unchanged.
                        Status.SUCCESS ->
                            if (resource.data!!.userModel != null) {
                                checkFavourites(resource.data!!.userModel!!.email)
                                user.value = CoreResource.success(resource.data!!.userModel)
                            }
                        else -> {
                            // The error message is the toString of the response's error list;
                            // without a response that has errors, a generic unknown error is used.
                            if (resource.data != null && resource.data!!.hasErrors())
                                user.value = CoreResource.error(resource.data!!.errors.toString(), null)
                            else
                                user.value = CoreResource.errorUnknown()
                        }
                    }
                }
            }
        } else {
            user.value = CoreResource.error(string(R.string.social_auth_error_unknown), null)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun socialAuthHuawei(data: Intent?) {
    }

    /**
     * Unlike social sign-in, this publishes loading. onUpdate receives the final `user` value on
     * success and on every error, but never on loading.
     */
    fun editUser(editUserParams: CoreEditUserParams, onUpdate: (CoreResource<CoreUserModel?>) -> Unit = {}) {
        userRepository.editUser(editUserParams).observeForever { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    user.value = CoreResource.loading()
                }
                Status.SUCCESS -> {
                    user.value = CoreResource.success(resource.data!!.userModel)
                    onUpdate(user.value!!)
                }
                // ERROR_UNKNOWN takes the repository's message, while other failure statuses take
                // the error list from the response data.
                Status.ERROR_UNKNOWN -> {
                    user.value = CoreResource.error(resource.message, null)
                    onUpdate(user.value!!)
                }
                else -> {
                    if (resource.data != null && resource.data!!.hasErrors())
                        user.value = CoreResource.error(resource.data!!.errors.toString(), null)
                    else
                        user.value = CoreResource.errorUnknown()
                    onUpdate(user.value!!)
                }
            }
        }
    }

    /**
     * Maps repository statuses to `user` and onUpdate the same way editUser does.
     */
    fun updateAvatar(avatarRequest: CoreAvatarRequest, onUpdate: (CoreResource<CoreUserModel?>) -> Unit = {}) {
        userRepository.updateAvatar(avatarRequest).observeForever { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    user.value = CoreResource.loading()
                }
                Status.SUCCESS -> {
                    user.value = CoreResource.success(resource.data!!.userModel)
                    onUpdate(user.value!!)
                }
                Status.ERROR_UNKNOWN -> {
                    user.value = CoreResource.error(resource.message, null)
                    onUpdate(user.value!!)
                }
                else -> {
                    if (resource.data != null && resource.data!!.hasErrors())
                        user.value = CoreResource.error(resource.data!!.errors.toString(), null)
                    else
                        user.value = CoreResource.errorUnknown()
                    onUpdate(user.value!!)
                }
            }
        }
    }

    /**
     * Codes not listed here are ignored. resultCode is used only on the Facebook path, where the
     * callback manager needs it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        when (requestCode) {
            GOOGLE_SIGN_IN_REQUEST_CODE, GOOGLE_SIGN_IN_REQUEST_CODE_FROM_BOOKINGS -> socialAuthGoogle(data)
            HUAWEI_SIGN_IN_REQUEST_CODE, HUAWEI_SIGN_IN_REQUEST_CODE_FROM_BOOKINGS -> socialAuthHuawei(data)
            FACEBOOK_SIGN_IN_REQUEST_CODE, FACEBOOK_SIGN_IN_REQUEST_CODE_FROM_BOOKINGS -> {
                facebookCallbackManager?.onActivityResult(requestCode,
                        resultCode, data)
            }
        }
    }

    /**
     * Grouped bookings and the user are cleared, then the push token is deleted without waiting
     * for the user deletion callback.
     */
    fun logOut() {
        bookingsGroupedRepository.deleteAll()
        userRepository.deleteAll { isDeletedUser ->
            if (isDeletedUser.data == true) {
                // Observers see an error resource with no message, and only after the repository
                // confirms the user row was deleted.
                user.value = CoreResource.error(null)
            }
        }
        tokenRepository.deleteToken()
    }

    /**
     * The stored push token is sent with the email only for a valid user returned with SUCCESS.
     * Every resource, failures included, is still posted.
     */
    fun refresh() {
        userRepository.getUser { resource ->
            if (resource.data?.isValid() == true && resource.status == Status.SUCCESS) { tokenRepository.sendTokenFromLocalWithEmail(resource.data!!.email) }
            user.postValue(resource)
        }
    }

    /**
     * Unlike refresh, this ignores the status and publishes only a valid user; missing or invalid
     * data leaves `user` unchanged.
     */
    fun refreshProfile() {
        userRepository.getUser { resource ->
            if (resource.data?.isValid() == true) {
                tokenRepository.sendTokenFromLocalWithEmail(resource.data!!.email)
                user.value = CoreResource.success(resource.data)
            }
        }
    }

    /**
     * Each favourite saved this session is deleted from its row under the default "anonymous"
     * email and reinserted under this email. For example, a favourite with id 7 stored under
     * anonymous ends up as a row under the user's email.
     */
    internal fun checkFavourites(email: String) {
        print(email)
        print(sessionFavourites)
        sessionFavourites.forEach {
            favouriteRepository.deleteFavouriteActivity(buildFavouriteActivityDb(it))
            favouriteRepository.insertFavouriteActivity(it.activity, buildFavouriteActivityDb(it, email))
        }
    }

    /**
     * With the email left out, this builds the anonymous row that checkFavourites deletes; slug
     * and id come from the local model and language from the current locale.
     */
    private fun buildFavouriteActivityDb(favouriteActivity: LocalActivityModel, email: String = "anonymous") =
            CoreFavouriteActivityDbModel(
                    slug = favouriteActivity.urlAbsolute,
                    language = coreLanguageUtils.getCurrentLanguage(),
                    activityId = favouriteActivity.id,
                    email = email
            )

    /**
     * These settings accessors read and write coreSharedManager directly, with no repository or
     * LiveData involved.
     */
    fun locationIsEnabled() = coreSharedManager.enabledLocation

    fun setLocationEnabled(enabled: Boolean) {
        coreSharedManager.enabledLocation = enabled
    }

    fun notificationsAreEnabled() = coreSharedManager.enabledNotifications

    fun setNotificationsEnabled(enabled: Boolean) {
        coreSharedManager.enabledNotifications = enabled
    }

    fun reminderNotificationsAreEnabled() = coreSharedManager.enabledReminderNotifications

    fun setReminderNotificationsEnabled(enabled: Boolean) {
        coreSharedManager.enabledReminderNotifications = enabled
    }

    fun reviewNotificationsAreEnabled() = coreSharedManager.enabledReviewNotifications

    fun setReviewNotificationsEnabled(enabled: Boolean) {
        coreSharedManager.enabledReviewNotifications = enabled
    }

    fun newsletterNotificationsAreEnabled() = coreSharedManager.enabledNewsletterNotifications

    fun setNewsletterNotificationsEnabled(enabled: Boolean) {
        coreSharedManager.enabledNewsletterNotifications = enabled
    }

    /**
     * Changes the caller's request object in place before sending it, and passes no onUpdate, so
     * only `user` reports the outcome.
     */
    fun deleteAvatar(avatarRequest: CoreAvatarRequest) {
        avatarRequest.avatar = DELETE_AVATAR
        updateAvatar(avatarRequest)
    }
}
