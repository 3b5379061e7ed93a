/*
 * Holds the parsed prices for a booking: product types, per-passenger price rows, single
 * supplements, and seat and people limits, with individualOrGroup kept as a raw integer.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data.models

import com.braririo.core.app.data.models.CoreBaseModel

data class BookingPricesModel(
        val productTypes: List<ProductTypeModel>,

        val passengersPricesTypes: List<BookingPassengerPriceTypeModel>,

        val singleSupplements: List<SingleSupplementsProductTypeModel>,

        val seats: Int,

        val individualOrGroup: Int,

        val minPeople: Int,

        val maxPeople: Int

): CoreBaseModel()
