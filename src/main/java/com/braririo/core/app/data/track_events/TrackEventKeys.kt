/*
 * String constants for tracking: booking type values, callback parameter keys, and the callback id
 * and currency code used by revenue events.
 */
package com.braririo.core.app.data.track_events

class TrackEventKeys {
    companion object {
        // Booking types
        const val BOOKING_TYPE_ACTIVITY = "activity"
        const val BOOKING_TYPE_TRANSFER = "transfer"

        // Parameters
        const val CALLBACK_PARAMETER_BOOKING_ID = "bookingId"
        const val CALLBACK_PARAMETER_CART_ID = "cartId"
        const val CALLBACK_PARAMETER_ACTIVITY_URL_PARTIAL = "actUrlTotal"
        const val CALLBACK_PARAMETER_CITY_ID = "cityId"
        const val CALLBACK_PARAMETER_BOOKING_TYPE = "bookingType" // "transfer"/"activity"

        // Other
        const val CALLBACK_GLOBAL = "Global"
        const val EUR_CURRENCY_CODE = "EUR"
        const val ORDER_ID = "orderId"
    }
}
