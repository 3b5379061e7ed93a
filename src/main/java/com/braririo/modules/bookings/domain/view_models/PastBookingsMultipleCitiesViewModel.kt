/*
 * Fills the multi-city booking view model with past bookings, asking the shared repository for
 * each city name the base class passes in.
 */
package com.braririo.modules.bookings.domain.view_models

import androidx.lifecycle.LiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.bookings.old_data.models.CoreBookingModel

class PastBookingsMultipleCitiesViewModel: AbsBookingMultipleCitiesViewModel() {
    override fun findBookings(city: String): LiveData<CoreResource<List<CoreBookingModel>>> {
       return repository.getAllPastBookings(city)
    }
}
