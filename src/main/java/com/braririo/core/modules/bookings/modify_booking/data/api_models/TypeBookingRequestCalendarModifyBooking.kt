/*
 * Gives each booking type the integer value it carries.
 */
package com.braririo.core.modules.bookings.modify_booking.data.api_models

enum class TypeBookingRequestCalendarModifyBooking(val value: Int) {
    ACTIVITY(1),
    TRANSFER(2)
}
