/*
 * Sorts favourite activities by ascending great-circle distance from a position fixed at
 * construction, using the haversine formula. The distance is recomputed for both sides on every
 * comparison. A missing latitude or longitude is taken as 0.0.
 */
package com.braririo.core.modules.braririo_activities.data.models

import com.braririo.core.modules.favourites.data.LocalActivityModel
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class FavouriteActivityDistanceAscComparator(
    private val currentLatitude: Double,
    private val currentLongitude: Double
) : Comparator<LocalActivityModel> {

    companion object {
        private const val EARTH_RADIUS = 6371.0
    }

    override fun compare(o1: LocalActivityModel, o2: LocalActivityModel): Int {
        return o1.distanceFrom().compareTo(o2.distanceFrom())
    }

    private fun LocalActivityModel.distanceFrom(): Double {
        val latitude = latitude ?: 0.0
        val longitude = longitude ?: 0.0


        val dLat = Math.toRadians(currentLatitude - latitude)
        val dLng = Math.toRadians(currentLongitude - longitude)

        val sindLat = sin(dLat / 2.0)
        val sindLng = sin(dLng / 2.0)

        // a is the haversine of the central angle. b turns it into the angle in radians, so
        // multiplying by EARTH_RADIUS gives kilometres.
        val a: Double = (sindLat.pow(2) + sindLng.pow(2) * cos(Math.toRadians(latitude)) * cos(
            Math.toRadians(currentLatitude)
        ))
        val b = 2.0 * atan2(sqrt(a), sqrt(1.0 - a))

        return EARTH_RADIUS * b
    }

}
