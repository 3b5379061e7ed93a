/*
 * Exposes the repository's geofences as LiveData of CoreResource. Each view model creates its own
 * repository and calls getGeofences once, at construction, so all observers of this view model
 * share that one LiveData.
 */
package com.braririo.core.modules.geofencing.domain

import androidx.lifecycle.LiveData

import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.view_models.CoreBaseKtViewModel
import com.braririo.core.modules.geofencing.data.CoreGeofenceRepository
import com.braririo.core.modules.geofencing.data.models.ParentGeofenceModel

class CoreGetGeofencesViewModel : CoreBaseKtViewModel() {

    private val repository: CoreGeofenceRepository = CoreGeofenceRepository()

    val geofences: LiveData<CoreResource<ParentGeofenceModel>> = repository.getGeofences()
}
