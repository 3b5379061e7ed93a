/*
 * Reads the single-geofence fields that removal workers use from the work input Data when the
 * worker is constructed.
 */
package com.braririo.core.modules.geofencing.domain

import android.content.Context
import androidx.work.WorkerParameters
import com.braririo.core.app.data.workers.CoreBaseWorker

abstract class CoreAbsRemoveGeofenceWorker(val context: Context, workerParams: WorkerParameters) : CoreBaseWorker(context, workerParams) {

    protected var lat = inputData.getDouble(KEY_LATITUDE, 0.0)
    protected var lng = inputData.getDouble(KEY_LONGITUDE, 0.0)
    /**
     * Construction throws if KEY_URL is missing, while missing latitude and longitude become 0.0
     * and a missing radius becomes RADIO.
     */
    protected var url = inputData.getString(KEY_URL)!!
    protected var radio = inputData.getFloat(KEY_RADIO, RADIO)

    companion object {
        const val KEY_LATITUDE = "KEY_LATITUDE"
        const val KEY_LONGITUDE = "KEY_LONGITUDE"
        const val KEY_NAME = "KEY_NAME"
        const val KEY_URL = "KEY_URL"
        const val KEY_IMG = "KEY_IMG"
        const val KEY_RADIO = "KEY_RADIO"
        const val RADIO = 10000.0f
    }
}
