/*
 * A mutable property reference, built on Kotlin's internal reference class, that reads and writes
 * bookingCalendar on the given details activity. The superclass gets the property name and its JVM
 * getter signature, while get and set cast the stored receiver back to the activity.
 */
package com.braririo.core.modules.braririo_activity_details.presentation

import com.braririo.core.modules.bookings.modify_booking.data.api_models.CoreParentBookingCalendarModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BookingCalendarProperty(activity: CoreAbsBraririoActivityDetailsActivity) :
    MutablePropertyReference0Impl(
        activity,
        CoreAbsBraririoActivityDetailsActivity::class.java,
        "bookingCalendar",
        "getBookingCalendar()Lcom/braririo/core/modules/bookings/modify_booking/data/api_models/CoreParentBookingCalendarModel;",
        0
    ) {
    override fun get() = (receiver as CoreAbsBraririoActivityDetailsActivity).bookingCalendar
    /**
     * The value is cast without a check, so null or any other type throws here.
     */
    override fun set(value: Any?) {
        (receiver as CoreAbsBraririoActivityDetailsActivity).bookingCalendar =
            value as CoreParentBookingCalendarModel
    }
}
