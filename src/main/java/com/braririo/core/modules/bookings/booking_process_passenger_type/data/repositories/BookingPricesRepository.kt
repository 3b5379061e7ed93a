/*
 * Fetches booking prices for a request and flattens the response into a BookingPricesModel.
 * getBookingPrices gives an ApiBoundResource the API call and a transformation, then exposes the
 * result as LiveData of CoreResource. The transformation joins each price row to its ticket type
 * and product type by id and passes the other response fields through.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data.repositories

import androidx.lifecycle.LiveData

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreApiApp
import com.braririo.core.app.data.bound_resources.ApiBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.api.models.BookingPricesRequestModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingPassengerPriceTypeModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingPricesModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.BookingPricesResponseModel

class BookingPricesRepository : CoreBaseRepository() {

    private val api = coreApiApp

    /**
     * Each call builds a new ApiBoundResource that captures the given request.
     */
    fun getBookingPrices(request: BookingPricesRequestModel): LiveData<CoreResource<BookingPricesModel>> = object : ApiBoundResource<BookingPricesResponseModel, BookingPricesModel>(CoreManager.executors) {
        override fun createApiCall() = api.getBookingPricesByActivityId(request)
        override fun transformResultFromApi(it: BookingPricesResponseModel) : BookingPricesModel {

            // One entry is added per row of it.prices, in the same order.
            val prices = arrayListOf<BookingPassengerPriceTypeModel>()

            // Inside this loop, it still means the response, because the lambda's own parameter is
            // named price.
            it.prices.forEach {price ->
                val ticketType = it.ticketTypes.firstOrNull {ticketType -> ticketType.id == price.ticketType }
                // firstOrNull takes the first id match, so a duplicated id resolves to its
                // earliest entry.
                val productType = it.productTypes.firstOrNull {productType -> productType.id == price.productType }

                // Each id must exist in its list, or the !! assertions throw NullPointerException.
                // For example, price {ticketType 2, productType 1, price 30.0, offerPrice 25.0}
                // with ticket type {id 2, text Adult, canBookAlone 1} gives label Adult with
                // canBookAlone true.
                prices.add(
                    BookingPassengerPriceTypeModel(
                        ticketTypeId = ticketType!!.id,
                        productTypeId = productType!!.id,
                        label = ticketType.text,
                        price = price.price,
                        offerPrice = price.offerPrice,
                        canBookAlone = if (ticketType.canBookAlone == 1) true else false
                    )
                )
            }

            // The remaining response fields are passed through unchanged by position, so this
            // order must match the BookingPricesModel constructor's parameter order.
            return BookingPricesModel(
                it.productTypes,
                prices,
                it.singleSupplements,
                it.seats,
                it.individualOrGroup,
                it.minPeople,
                it.maxPeople
            )
        }
    }.asLiveData()




}
