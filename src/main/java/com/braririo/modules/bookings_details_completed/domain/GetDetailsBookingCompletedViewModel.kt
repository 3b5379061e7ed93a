/*
 * Binds the completed-booking view model to this app's DetailsBookingCompletedRepository, which
 * the base view model reaches through getRepository.
 */
package com.braririo.modules.bookings_details_completed.domain

import com.braririo.core.modules.bookings.booking_details_completed.data.CoreAbsDetailsBookingCompletedRepository
import com.braririo.core.modules.bookings.booking_details_completed.domain.CoreGetDetailsBookingCompletedViewModel
import com.braririo.modules.bookings_details_completed.data.DetailsBookingCompletedRepository

class GetDetailsBookingCompletedViewModel: CoreGetDetailsBookingCompletedViewModel() {
    /**
     * Built once per view model instance, and the same object is returned on every getRepository
     * call.
     */
    private val repository= DetailsBookingCompletedRepository()

    override fun getRepository(): CoreAbsDetailsBookingCompletedRepository = repository
}
