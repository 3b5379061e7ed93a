/*
 * Holds one ticket type's row state: its ids, label, prices, head count and add, subtract and
 * book-alone flags.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.presentation.models

import com.braririo.core.app.data.models.CoreBaseModel
import kotlin.math.roundToInt

/**
 * totalPrice example: 3 people at 9.999 gives 2999.7, which rounds to 3000 and then to 30.0.
 */
data class BookingPassengerPriceTypeAdapterModel(
    var ticketTypeId: Int,
    var productTypeId: Int,
    var label: String,
    var price: Double,
    var offerPrice: Double,
    var people: Int,
    var canBookAlone: Boolean,
    var canSubtract: Boolean,
    var canAdd: Boolean
) : CoreBaseModel() {

    // Rounded to two decimals
    val totalPrice: Double
        get() = (people * price * 100.0).roundToInt() / 100.0
}
