/*
 * Sends tracking events to the Adjust SDK through the TrackEventManager interface. initialize
 * builds an AdjustConfig and starts the SDK only when all four Adjust resource strings are
 * non-empty, test mode is off and the Adjust cookie preference is on. Each public send method
 * builds an AdjustEvent and hands it to trackAdjustEvent, which repeats the resource and cookie
 * checks before tracking, so events are dropped whenever either check fails.
 */
package com.braririo.core.app.data.track_events

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreSharedPreferences
import com.braririo.kosmo.then
import com.braririo.kosmo.string

class AdjustTrackEventManagerImpl : TrackEventManager {

    override fun initialize() {
        // If any condition fails, the SDK is left unconfigured; nothing is logged or thrown.
        if (isAdjustTrackEnabled() && !CoreManager.testMode && CoreManager.sharedPreferences.isAdjustCookieEnabled()) {
            val appToken = string(R.string.adjust_token)
            val environment = false.then(AdjustConfig.ENVIRONMENT_SANDBOX) ?: AdjustConfig.ENVIRONMENT_PRODUCTION
            val config = AdjustConfig(CoreManager.contextLambda(), appToken, environment)
            val logLevel = false.then(LogLevel.VERBOSE) ?: LogLevel.SUPRESS
            config.setLogLevel(logLevel)
            config.setSendInBackground(true)
            // Adjust app secret: secret id followed by its four info parts
            config.setAppSecret(0, 0, 0, 0, 0)
            Adjust.onCreate(config)
        }
    }

    private fun sendRevenueCompletedPurchase(cartToken: String, earningEuros: Double, parameters: List<TrackParametersModel> = listOf()) {
        sendPurchaseCallback(string(R.string.adjust_key_purchase), TrackEventKeys.CALLBACK_GLOBAL, cartToken, earningEuros, parameters)
    }

    private fun sendEvent(eventToken: String) {
        trackAdjustEvent(AdjustEvent(eventToken))
    }

    /**
     * Uses the given token as the Adjust order id, records the revenue in euros and attaches each
     * parameter as a callback parameter; a null list adds none.
     */
    private fun sendPurchaseCallback(eventToken: String, callbackId: String, orderId: String, earningEuros: Double,
                                     parameters: List<TrackParametersModel>?) {
        val event = AdjustEvent(eventToken)
        event.setOrderId(orderId)
        event.setRevenue(earningEuros, TrackEventKeys.EUR_CURRENCY_CODE)
        event.setCallbackId(callbackId)
        parameters?.forEach { event.addCallbackParameter(it.key, it.value) }
        trackAdjustEvent(event)
    }

    private fun sendPurchaseEvent(eventToken: String, cartToken: String, earningEuros: Double,
                                  parameters: List<TrackParametersModel>?) {
        val event = AdjustEvent(eventToken)
        event.setOrderId(cartToken)
        event.setRevenue(earningEuros, TrackEventKeys.EUR_CURRENCY_CODE)
        parameters?.forEach { event.addPartnerParameter(it.key, it.value) }
        trackAdjustEvent(event)
    }

    /**
     * Sends the purchase revenue event with the "Global" callback id and the given callback parameters
     */
    override fun sendActivityRevenueCompletedPurchase(cartToken: String, earningEuros: Double, parameters: List<TrackParametersModel>) {
        // Activity and transfer revenue take the same path, event token and callback id, so they
        // differ only in the parameters callers pass.
        sendRevenueCompletedPurchase(cartToken, earningEuros, parameters)
    }

    /**
     * Sends the purchase revenue event with the "Global" callback id and the given callback parameters
     */
    override fun sendTransferRevenueCompletedPurchase(cartToken: String, earningEuros: Double, parameters: List<TrackParametersModel>) {
        sendRevenueCompletedPurchase(cartToken, earningEuros, parameters)
    }

    override fun sendAddToCartEvent() {
        sendEvent(string(R.string.adjust_key_add_to_cart))
    }

    override fun sendSignUpEvent() {
        sendEvent(string(R.string.adjust_key_register))
    }

    /**
     * Tracking counts as enabled only when the app token and all three event token strings are
     * non-empty; one empty resource disables both initialization and every send.
     */
    override fun isAdjustTrackEnabled(): Boolean {
        return string(R.string.adjust_token).isNotEmpty()
                && string(R.string.adjust_key_add_to_cart).isNotEmpty()
                && string(R.string.adjust_key_purchase).isNotEmpty()
                && string(R.string.adjust_key_register).isNotEmpty()
    }

    private fun trackAdjustEvent(event: AdjustEvent) {
        // Checked per event, so switching the cookie preference off after initialize stops further
        // events.
        if (isAdjustTrackEnabled() && coreSharedPreferences.isAdjustCookieEnabled()) {
            Adjust.trackEvent(event)
        }
    }
}
