/*
 * Maps the two booking kinds to the integer codes 1 and 2, exposed through value.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data.models

enum class BookingGroupType(val value: Int) {
    INDIVIDUAL(1), GROUP(2)
}
