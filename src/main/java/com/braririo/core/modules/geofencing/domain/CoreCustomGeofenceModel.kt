/*
 * Holds one geofence's name, url, image url, centre coordinates, radius and integer type as an
 * immutable data class.
 */
package com.braririo.core.modules.geofencing.domain

import com.braririo.core.app.data.models.CoreBaseModel

data class CoreCustomGeofenceModel(
    val name: String,
    val url: String,
    val imgUrl: String,
    val latitude: Double,
    val longitude: Double,
    val radio: Float,
    val type: Int
) : CoreBaseModel()
