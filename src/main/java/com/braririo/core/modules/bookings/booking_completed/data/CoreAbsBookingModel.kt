/*
 * Shared contract letting activity and transfer bookings be handled as one type for id text,
 * earnings, city, currency and time.
 */
package com.braririo.core.modules.bookings.booking_completed.data

import com.braririo.core.app.data.models.CoreBaseModel

abstract class CoreAbsBookingModel : CoreBaseModel() {
    abstract val isActivity: Boolean
    abstract val earningEuros: Double
    abstract val bookingTextId: String
    abstract val time: String
    abstract val customerEmail: String
    abstract val formattedCityId: Int
    abstract val formattedCityUrl: String
    abstract val currencyCode: String

    /**
     * An empty time string means no time is set, so this returns false.
     */
    fun hasTime() = time.isNotEmpty()
}
