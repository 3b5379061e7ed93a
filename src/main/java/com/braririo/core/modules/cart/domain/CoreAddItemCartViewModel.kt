/*
 * Builds an add-to-cart request from a chosen activity, rate product type, schedule and
 * per-ticket-type passenger counts, sends it through the cart repository, and exposes the outcome
 * as observable LiveData. setRequest assembles the request, delegating the rate and its categories
 * to buildRate and buildCategories. The repository callback then posts each result into a private
 * MutableLiveData that the public cart stream re-emits, so screens observe cart and trigger work
 * with setRequest.
 */
package com.braririo.core.modules.cart.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.date.formatApi
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.data.models.ProductTypeModel
import com.braririo.core.modules.bookings.booking_process_passenger_type.presentation.models.BookingPassengerPriceTypeAdapterModel
import com.braririo.core.modules.bookings.modify_booking.data.models.CoreBookingScheduleModel
import com.braririo.core.modules.cart.data.CoreCartRepository
import com.braririo.core.modules.cart.data.models.api.CoreAddItemCartRequestModel
import com.braririo.core.modules.cart.data.models.api.CoreBookingScheduleCategoryModel
import com.braririo.core.modules.cart.data.models.api.CoreRateModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.kosmo.upperCase

class CoreAddItemCartViewModel : CoreBaseKtViewModel() {

    private val repository = CoreCartRepository()

    private val cartBackground: MutableLiveData<CoreResource<CoreCartModel?>> = MutableLiveData()
    /**
     * Each value posted to cartBackground is re-emitted through a fresh liveData builder, so
     * observers only see the read-only type and never the mutable source.
     */
    val cart: LiveData<CoreResource<CoreCartModel?>> =
        cartBackground.switchMap {
            liveData { emit(it) }
        }

    fun setRequest(
        activity: CoreBraririoActivityModel,
        rateProductTypeSelected: ProductTypeModel,
        bookingSchedule: CoreBookingScheduleModel,
        passengersPriceType: MutableList<BookingPassengerPriceTypeAdapterModel>,
    ) {
        // The date is sent as text in YYYY_MM_DD_FORMAT, the time is the schedule's first time
        // text, and the current currency code is upper-cased before sending.
        val request = CoreAddItemCartRequestModel(
            activityId = activity.id,
            dateText = bookingSchedule.date.formatApi(CoreDateUtils.YYYY_MM_DD_FORMAT),
            timeText = bookingSchedule.firstTimeText,
            currencyCode = coreCurrencyUtils.getCurrentCurrencyCode().upperCase(),
            rates = buildRate(rateProductTypeSelected, passengersPriceType)
        )

        repository.addActivityCart(request) {
            // postValue can be called from any thread and delivers the result to observers on the
            // main thread, whichever thread invokes the callback.
            cartBackground.postValue(it)
        }
    }

    private fun buildRate(
        rateProductTypeSelected: ProductTypeModel,
        passengersPriceType: MutableList<BookingPassengerPriceTypeAdapterModel>
    ) = CoreRateModel(rateProductTypeSelected.id, buildCategories(passengersPriceType))

    private fun buildCategories(passengersPriceType: MutableList<BookingPassengerPriceTypeAdapterModel>): List<CoreBookingScheduleCategoryModel> {
        val categories = mutableListOf<CoreBookingScheduleCategoryModel>()

        // Only ticket types with at least one person are sent; for example adults 2 and children 0
        // yield a single category with quantity 2, and an empty or all-zero list yields no
        // categories.
        val passengersType = passengersPriceType.filter { it.people > 0 }

        passengersType.forEach {
            categories.add(
                CoreBookingScheduleCategoryModel(
                    id = it.ticketTypeId,
                    quantity = it.people
                )
            )
        }

        // A read-only copy is returned, so the request cannot be changed through the builder's
        // list.
        return categories.toList()
    }

}
