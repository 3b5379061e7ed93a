/*
 * Holds one passenger price row, which combines a ticket type's id, label and solo-booking flag
 * with its matching product type, price and offer price.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data.models

import com.braririo.core.app.data.models.CoreBaseModel

data class BookingPassengerPriceTypeModel(
        val ticketTypeId: Int,
        val productTypeId: Int,
        val label: String,
        val price: Double,
        val offerPrice: Double,
        val canBookAlone: Boolean

): CoreBaseModel()
