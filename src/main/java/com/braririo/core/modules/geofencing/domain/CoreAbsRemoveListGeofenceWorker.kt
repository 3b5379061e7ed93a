/*
 * Exposes the geofence id array that CoreAbsGeofenceManagerImpl.removeListOfGeofences passes as
 * input to list-removal workers.
 */
package com.braririo.core.modules.geofencing.domain

import android.content.Context
import androidx.work.WorkerParameters
import com.braririo.core.app.data.workers.CoreBaseWorker

abstract class CoreAbsRemoveListGeofenceWorker(val context: Context, workerParams: WorkerParameters) : CoreBaseWorker(context, workerParams) {

    companion object {
        const val KEY_GEOFENCES_ID = "KEY_GEOFENCES_ID"
    }

    /**
     * Null when the input has no KEY_GEOFENCES_ID entry.
     */
    protected var geofencesId = inputData.getStringArray(KEY_GEOFENCES_ID)
}
