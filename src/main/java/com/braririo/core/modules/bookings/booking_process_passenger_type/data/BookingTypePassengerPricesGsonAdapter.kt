/*
 * Turns the raw prices JSON into BookingPricesModel for Gson. The element is first parsed into
 * BookingPricesResponseModel. Each ticket type is then paired with its matching price entry to
 * build one passenger price row. The remaining lists and counts are copied across unchanged.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data

import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingPassengerPriceTypeModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingPricesModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingPricesResponseModel
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BookingTypePassengerPricesGsonAdapter: JsonDeserializer<BookingPricesModel> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BookingPricesModel {
        // Parsed with a fresh Gson rather than the context, so adapters registered on the calling
        // Gson are not applied to the response fields.
        val response = Gson().fromJson(json, BookingPricesResponseModel::class.java)

        // Rows follow the order of ticketTypes, not the order of prices.
        val passengersPricesTypes = arrayListOf<BookingPassengerPriceTypeModel>()

        response.ticketTypes.forEach {ticketType  ->
            val priceType = response.prices.find {
                it.ticketType == ticketType.id
            }

            priceType?.let {
                // canBookAlone is true only when the integer flag equals 1, so 0, 2 or any other
                // value gives false.
                val passengerPriceType = BookingPassengerPriceTypeModel(
                    ticketTypeId = ticketType.id,
                    productTypeId = priceType.productType,
                    label = ticketType.text,
                    price = priceType.price,
                    offerPrice = priceType.offerPrice,
                    canBookAlone = ticketType.canBookAlone == 1
                )

                passengersPricesTypes.add(passengerPriceType)
            }
        }

        // activityType from the response passes straight into individualOrGroup as an integer.
        val priceModel = BookingPricesModel(
            productTypes = response.productTypes,
            passengersPricesTypes = passengersPricesTypes,
            singleSupplements = response.singleSupplements,
            seats = response.seats,
            individualOrGroup = response.individualOrGroup,
            minPeople = response.minPeople,
            maxPeople = response.maxPeople
        )

        return priceModel
    }


}
