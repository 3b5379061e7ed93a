/*
 * Declares the geofence manager contract: scheduling setup, subscription and removal work, where
 * check may throw InterruptedException and removeListOfGeofences takes a nullable list.
 */
package com.braririo.core.modules.geofencing.domain

import com.braririo.core.modules.geofencing.data.models.GeofenceModel

interface CoreAbsGeofenceManager {

    @Throws(InterruptedException::class)
    fun check()

    fun setupAll()

    fun setupCitiesGeofences()

    fun setupTicketActivitiesGeofences()

    fun addGeofence(vararg geofenceModel: CoreCustomGeofenceModel)

    fun removeAllGeofences()

    fun removeListOfGeofences(geofences: List<GeofenceModel>?)
}
