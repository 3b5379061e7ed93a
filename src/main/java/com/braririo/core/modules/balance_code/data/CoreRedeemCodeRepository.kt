/*
 * Loads the stored user and redeems codes through the app API, using the base class's
 * orchestration helpers to pair a local database step with a remote API step. getUser sends both
 * the cached user and the user refetched from the server to one callback. redeemCode chooses an
 * endpoint from the currency arguments, refreshes the stored profile after an error-free
 * redemption, and delivers the outcome on the main dispatcher. It then also starts a parallel
 * local and remote user load whose results are only printed.
 */
package com.braririo.core.modules.balance_code.data

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.data.repositories.OrchestralException
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.balance_code.data.api.models.CoreRedeemCodePreRequest
import com.braririo.core.modules.balance_code.data.api.models.CoreRedeemCodeRequest
import com.braririo.core.modules.balance_code.data.api.models.CoreRedeemCodeResponse
import com.braririo.core.modules.profile.data.api.models.CoreProfileRequest
import com.braririo.core.modules.user.data.db.CoreUserDao
import com.braririo.core.modules.user.data.models.CoreUserModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoreRedeemCodeRepository : CoreBaseOrchestralRepository() {

    /**
     * Read from coreDatabase when the repository is constructed.
     */
    private val userDao: CoreUserDao = coreDatabase.userDao

    fun getUser(callback: (CoreResource<CoreUserModel?>) -> Unit) {

        val orchestra = orchestrateParallel<CoreUserModel?, CoreUserModel?>()

        orchestra.localOrchestra = { userDao.getUserSuspended() }

        orchestra.localPost = { resource -> callback(resource) }

        orchestra.remoteOrchestra = {
            var user = userDao.getUserSuspended()
            user?.let {
                // Runs only when a user is stored; with none, the remote step returns null without
                // any API call.
                val response = coreApiApp.getProfileSuspend(
                    CoreProfileRequest(it.email, it.token)
                )
                // The refetched user is handed to the callback but is not written back to userDao
                // here.
                user = response.user
            }
            user
        }

        orchestra.remotePost = { updatedUser -> callback(updatedUser) }

        orchestra.play { System.out.print("done UI") }

    }

    fun redeemCode(
        code: String,
        currency: String = "",
        callback: (CoreResource<CoreRedeemCodeResponse?>) -> Unit
    ) {
        val redeemCodeOrchestration = orchestrate<CoreRedeemCodeResponse?> {

            // With no stored user the orchestration yields null, which the launch block below
            // reports as a success with null data.
            val user = userDao.getUserSuspended() ?: return@orchestrate null

            // Without an explicit or wallet currency, the pre-redeem endpoint is used instead
            val response = if (currency.isEmpty()) {
                // For example, an empty currency with walletCurrency "EUR" sends a redeem request
                // in EUR, while an empty currency with a null or empty walletCurrency goes to
                // preRedeemCode.
                val walletCurrency = user.walletCurrency
                if (walletCurrency.isNullOrEmpty()) {
                    coreApiApp.preRedeemCode(
                        CoreRedeemCodePreRequest(
                            user.email, user.token, code
                        )
                    )
                } else {
                    // A null walletKey is sent as an empty string.
                    coreApiApp.redeemCode(
                        CoreRedeemCodeRequest(
                            user.email, user.token, user.walletKey ?: "", user.walletCurrency ?: "", code
                        )
                    )
                }
            } else {
                coreApiApp.redeemCode(
                    CoreRedeemCodeRequest(
                        user.email, user.token, user.walletKey ?: "", currency, code
                    )
                )
            }

            var balanceCode: CoreRedeemCodeResponse? = null

            // A failed HTTP status or an empty body leaves balanceCode null without throwing, so
            // the caller also sees success with null data.
            if (response.isSuccessful && response.body() != null) {

                balanceCode = response.body()!!

                // The profile is refetched and stored only when the response reports no errors; a
                // response with errors is still returned as a success.
                if (!balanceCode.hasErrors()) {

                    val responseProfile = coreApiApp.getProfileSuspend(
                        CoreProfileRequest(user.email, user.token)
                    )

                    // If the profile response carries no user, the stored user stays unchanged.
                    responseProfile.user?.let { userDao.updateSuspended(it) }

                }
            }

            return@orchestrate balanceCode
        }

        // Runs in a new IO scope, so redeemCode returns before the callback fires.
        CoroutineScope(Dispatchers.IO).launch {

            var redeemCodeResponse: CoreRedeemCodeResponse? = null
            var redeemCodeError: Exception? = null

            try {
                redeemCodeResponse = redeemCodeOrchestration()
            } catch (e: Exception) {
                redeemCodeError = e
                // Every exception is recorded to crashlytics before the result is mapped.
                CoreManager.crashlytics.recordException(e)
            }

            withContext(Dispatchers.Main) {
                callback.invoke(
                    if (redeemCodeResponse == null) {
                        // An OrchestralException becomes an error whose messages are joined with
                        // ". \n", any other exception becomes errorUnknown, and a null result with
                        // no exception becomes success(null).
                        redeemCodeError?.let {
                            if (it is OrchestralException) CoreResource.error(
                                it.errors.joinToString(
                                    separator = ". \n"
                                )
                            ) else CoreResource.errorUnknown(it)
                        } ?: CoreResource.success(redeemCodeResponse)
                    } else {
                        CoreResource.success(redeemCodeResponse)
                    }
                )
            }
        }

        // Starts right after the launch and does not wait for the redemption to finish.
        val orchestra = orchestrateParallel<CoreUserModel, CoreUserModel?>()

        orchestra.localOrchestra = { userDao.getUserSuspended() }

        orchestra.localPost = { resource -> System.out.print("local user UI: " + resource.data?.name) }

        // The !! throws NullPointerException when no user is stored, so the remote step fails in
        // that case.
        orchestra.remoteOrchestra = {
            val user = userDao.getUserSuspended()
            user!!
            val response = coreApiApp.getProfileSuspend(
                CoreProfileRequest(user.email, user.token)
            )
            response.user
        }

        orchestra.remotePost = { resource -> System.out.print("remote user UI: " + resource.data?.name) }

        orchestra.play { System.out.print("done UI") }
    }


}
