/*
 * Keeps the server's push token registration in step with the saved token and app language.
 * sendTokenFromLocal fetches a Firebase token when given an empty one, then sendTokenToApi posts
 * it on the network executor. Only a successful post saves the token and language, and those saved
 * values drive later resend checks.
 */
package com.braririo.core.modules.push_token.data.repositories

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreSharedManager
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.modules.push_token.data.api.CoreSendPushTokenRequest
import com.braririo.core.modules.push_token.data.api.TokenApi
import com.braririo.core.modules.push_token.data.api.TokenApiImpl
import com.braririo.core.modules.push_token.data.tasks.DeletePushTokenTask
import com.braririo.core.modules.push_token.data.tasks.SendPushTokenTask
import io.reactivex.Completable
import io.reactivex.CompletableSource
import org.jetbrains.anko.doAsyncResult

class TokenRepository : CoreBaseRepository() {

    private val userDao = coreDatabase.userDao
    internal val api = coreApiApp
    private val tokenApi = TokenApiImpl.getInstance()

    fun checkPushToken(){

        val currentLanguage = CoreManager.languageUtils.getCurrentLanguage()
        // Blocks the calling thread until the database read on a background thread returns.
        val user = doAsyncResult  { userDao.getUserWithoutLiveData() }.get()

        // Resends only when a user is stored and the language differs from the one saved at the
        // last successful send.
        if (user != null && currentLanguage != CoreManager.sharedPreferences.langApp) {
            sendTokenFromLocal(CoreManager.sharedPreferences.pushToken, user.email)
        }
    }

    private fun saveLocalTokenAndLangApp(token: String, langApp: String = coreLanguageUtils.getCurrentLanguage()) {
        coreSharedManager.savePushToken(token)
        coreSharedManager.saveLangApp(langApp)
    }

    fun sendTokenFromLocalWithEmail(email: String) {
        // An empty token forces a fresh lookup from Firebase instead of using the saved one.
        sendTokenFromLocal("", email)
    }

    fun sendTokenFromLocal(token: String, email: String) {

        if (token.isNotEmpty()) {
            sendTokenToApi(token, email)
        } else tokenApi.getToken(object : TokenApi.Callback {
            override fun getToken(token: String) {
                sendTokenToApi(token, email)
            }
        })
    }

    fun getPushToken(): String = CoreManager.sharedPreferences.pushToken

    private fun sendTokenToApi(token: String, email: String) {

        val body = CoreSendPushTokenRequest(token = token)
        val user = doAsyncResult { userDao.getUserWithoutLiveData() }.get()
        // Without a stored user the email is empty even if one was passed; otherwise a non-empty
        // argument beats the user's email, and null becomes empty.
        val userEmail = if (user != null) {
            val currentEmail = if (email.isNotEmpty()) {
                email
            } else {
                user.email
            }
            currentEmail ?: ""
        } else ""

        // An explicit email (a login) always sends, so the token is tied to that user. Otherwise
        // it sends only when the token or language differs from what was last saved.
        if (email.isNotEmpty() || token != CoreManager.sharedPreferences.pushToken || !CoreManager.languageUtils.getCurrentLanguage().equals(CoreManager.sharedPreferences.langApp, false))
        {
            CoreManager.executors.networkIO().execute(
                SendPushTokenTask(
                    api,
                    userEmail,
                    body,
                    { onSuccessSendPushToken(token) },
                    { onExceptionSendPushToken(it) }
                )
            )
        }

    }

    private fun onSuccessSendPushToken(token: String) {
        // Saves the language current at success time, which can differ from the lang already sent
        // in the body.
        saveLocalTokenAndLangApp(token)
    }

    private fun onExceptionSendPushToken(e: Exception) {
        // Nothing is saved on failure, so later checks still see the old values.
        CoreManager.crashlytics.recordException(e)
    }

    /**
     * This service is useful to delete the stored push token from the server.
     *
     * @see [DeletePushTokenTask]
     * @return [CompletableSource] that schedules the deletion on the network executor.
     */
    fun deleteToken(): CompletableSource = Completable.fromRunnable {
        // Runs on subscription and completes once the task is queued, not when the server deletion
        // finishes.
        CoreManager.executors.networkIO().execute(
            DeletePushTokenTask(
                api,
                CoreManager.sharedPreferences.pushToken,
                { onSuccessDeletePushToken() },
                { onErrorDeletePushToken() }
            )
        )
    }

    /**
     * Both callbacks are empty, so deletion results are not observed here.
     */
    internal fun onErrorDeletePushToken() {}

    internal fun onSuccessDeletePushToken() {}
}
