/*
 * Backs the base view model with pending-booking queries from the repository for the requested
 * city, either for one year or for all years.
 */
package com.braririo.core.modules.bookings.bookings_by_city.domain

import androidx.lifecycle.LiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.bookings.bookings_by_city.data.api.CoreBookingRequest
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel

open class CorePendingBookingsViewModel : CoreAbsBookingViewModel() {


    /**
     * Reached when the year is -9; only the city is passed on.
     */
    override fun findBookingsAllYears(bookingRequest: CoreBookingRequest): LiveData<CoreResource<List<CoreBookingModel>>> {
        return repository.getAllPendingBookings(bookingRequest.cityName)
    }

    override fun findBookings(bookingRequest: CoreBookingRequest): LiveData<CoreResource<List<CoreBookingModel>>> {
        return repository.getPendingBookings(bookingRequest.year , bookingRequest.cityName)

    }

}
