/*
 * Base for a background job that handles geofence transitions: subclasses store the geofence
 * resolved for the current event in a shared protected field and convert it into a notification
 * geofence model.
 */
package com.braririo.core.modules.geofencing.presentation

import androidx.core.app.JobIntentService

import com.braririo.core.modules.geofencing.data.models.BraririoGeofenceModel
import com.braririo.core.modules.welcome_city.data.notification.CoreNotificationGeofenceModel

abstract class CoreAbsGeofenceTransitionsJobIntentService : JobIntentService() {
    companion object {
        const val JOB_ID = 5000
    }

    protected var braririoGeofence: BraririoGeofenceModel? = null

    /**
     * Copies position, radius, name, link and image URL field by field; the geofence type is not
     * carried over.
     */
    protected fun buildNotificationGeofence(geofence: BraririoGeofenceModel): CoreNotificationGeofenceModel {
        return CoreNotificationGeofenceModel(
            geofence.latitude,
            geofence.longitude,
            geofence.radio,
            geofence.name,
            geofence.url,
            geofence.imgUrl
        )
    }
}
