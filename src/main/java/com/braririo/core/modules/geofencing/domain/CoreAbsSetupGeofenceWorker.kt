/*
 * Base for workers that register one geofence described by WorkManager input data. Coordinates,
 * radius, name, URL, image and type are read from inputData under the KEY_ constants when the
 * worker is constructed, and buildGeofenceId joins some of them into an ID string.
 */
package com.braririo.core.modules.geofencing.domain

import android.content.Context

import androidx.work.WorkerParameters

import com.braririo.core.app.data.workers.CoreBaseWorker

abstract class CoreAbsSetupGeofenceWorker(val context: Context,
                                          workerParams: WorkerParameters):
    CoreBaseWorker(context, workerParams){

    companion object{
        const val KEY_LATITUDE = "KEY_LATITUDE"
        const val KEY_LONGITUDE = "KEY_LONGITUDE"
        const val KEY_RADIO = "KEY_RADIO"
        const val KEY_URL = "KEY_URL"
        const val KEY_IMG = "KEY_IMG"
        const val KEY_NAME = "KEY_NAME"
        const val KEY_TYPE = "KEY_TYPE"

        /**
         * Radius used when KEY_RADIO is missing from the input.
         */
        const val DEFAULT_RADIO = 10000F
    }

    protected var type = -1
    protected var lat: Double = inputData.getDouble(KEY_LATITUDE, 0.0)
    protected var lng: Double = inputData.getDouble(KEY_LONGITUDE, 0.0)
    protected var radio: Float = inputData.getFloat(KEY_RADIO, DEFAULT_RADIO)
    /**
     * Name, URL and image are required, and a missing key makes construction throw a
     * NullPointerException.
     */
    protected var name: String = inputData.getString(KEY_NAME)!!
    protected var url: String = inputData.getString(KEY_URL)!!
    protected var img: String = inputData.getString(KEY_IMG)!!

    init {
        // Type stays -1 when KEY_TYPE is absent.
        type = inputData.getInt(KEY_TYPE, -1)
    }

    /**
     * For example, url "/x", lat 1.5, lng 2.0 and radio 100.0 give "/x,1.5,2.0,100.0".
     */
    protected fun buildGeofenceId() = "$url,$lat,$lng,$radio"

}
