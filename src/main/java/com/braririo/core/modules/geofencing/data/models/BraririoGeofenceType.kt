/*
 * Geofence kinds keyed by an integer, for example WELCOME_CITY as 1.
 */
package com.braririo.core.modules.geofencing.data.models

enum class BraririoGeofenceType(val value: Int){

    WELCOME_CITY(1),
    ACTIVITY(2)

}
