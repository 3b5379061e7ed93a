/*
 * Tracking contract: SDK setup, an enabled check, revenue events for activity and transfer
 * purchases, and add-to-cart and sign-up events.
 */
package com.braririo.core.app.data.track_events

interface TrackEventManager {
    fun initialize()
    fun isAdjustTrackEnabled(): Boolean
    fun sendActivityRevenueCompletedPurchase(cartToken: String, earningEuros: Double, parameters: List<TrackParametersModel>)
    fun sendTransferRevenueCompletedPurchase(cartToken: String, earningEuros: Double, parameters: List<TrackParametersModel>)
    fun sendAddToCartEvent()
    fun sendSignUpEvent()
}
