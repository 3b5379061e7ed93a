/*
 * Concrete booking repository that takes all of its behaviour from the core repository.
 */
package com.braririo.modules.bookings.data.repositories

import com.braririo.core.modules.bookings.bookings_by_city.data.CoreBookingRepository

class BookingRepository: CoreBookingRepository() {
}
