/*
 * Supplies the nearby module's repository to the shared nearby-activities view model and fetches
 * activities for a coordinate pair.
 */
package com.braririo.modules.nearby.domain

import androidx.lifecycle.LiveData
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel
import com.braririo.core.modules.nearby.presentation.CoreNearbyActivitiesViewModel
import com.braririo.modules.nearby.data.NearbyActivitiesRepository

class NearbyActivitiesViewModel : CoreNearbyActivitiesViewModel() {

    override val repository: NearbyActivitiesRepository = NearbyActivitiesRepository()

    /**
     * Always passes false as the repository's third argument, so callers of this method cannot
     * choose that option.
     */
    override fun getNearbyActivities(lat: Double,
                                     lng: Double): LiveData<CoreResource<List<CoreLocationActivityModel>>> =
        repository.getNearbyActivities(lat, lng, false)

}
