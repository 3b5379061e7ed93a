/*
 * Loads activities near a coordinate from the local database and returns them as LiveData of a
 * resource. getNearbyActivities builds a DbBoundResource whose only database step converts the
 * point to sines and cosines, then calls one of two DAO queries, with or without the nearby
 * radius. The database list passes through unchanged.
 */
package com.braririo.core.modules.nearby.data

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.braririo_activities.data.db.CoreBraririoActivityDao
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel

open class CoreNearbyActivitiesRepository : CoreBaseRepository() {

    /**
     * Open so subclasses can supply a different DAO.
     */
    protected open val dao: CoreBraririoActivityDao = coreDatabase.braririoActivityDao

    /**
     * The current language is read inside loadRequestDataFromDb, so it is the language at the time
     * the resource loads.
     */
    fun getNearbyActivities(currentLatitude: Double, currentLongitude: Double, withDistanceLimit: Boolean = true): LiveData<CoreResource<List<CoreLocationActivityModel>>> {
        return object : DbBoundResource<List<CoreLocationActivityModel>, List<CoreLocationActivityModel>>(CoreManager.executors) {
            override fun loadRequestDataFromDb(): LiveData<List<CoreLocationActivityModel>> {
                // Math.sin and Math.cos take radians, so both angles are converted first. The four
                // raw values go to the DAO together with the language.
                val latRad = Math.toRadians(currentLatitude)
                val lat_a = Math.sin(latRad)
                val lat_b = Math.cos(latRad)
                val lonRad = Math.toRadians(currentLongitude)
                val lon_a = Math.sin(lonRad)
                val lon_b = Math.cos(lonRad)

                return if (withDistanceLimit) {
                    // Cosine of the angular distance that matches the nearby radius on the earth's surface
                    val cos_m = Math.cos(DEFAULT_NEARBY_CITY_RADIUS_IN_METERS / EARTH_RADIUS_IN_METERS)
                    // Worked example: 100000 / 6371000 ≈ 0.0157 rad, and cos of that ≈ 0.99988. A
                    // larger cosine means a smaller angle, so a radius test compares against this
                    // value rather than against a distance in meters.
                    dao.getNearbyActivities(coreLanguageUtils.getCurrentLanguage(), lat_a, lat_b, lon_a, lon_b, cos_m)
                } else {
                    dao.getNearbyActivitiesWithoutDistanceLimit(coreLanguageUtils.getCurrentLanguage(), lat_a, lat_b, lon_a, lon_b)
                }
            }

            /**
             * Identity mapping, because the stored and returned types are the same list.
             */
            override fun transformResultFromDb(data: List<CoreLocationActivityModel>): List<CoreLocationActivityModel> {
                return data
            }
        }.asLiveData()
    }

    companion object {
        protected const val EARTH_RADIUS_IN_METERS = 6371000.0
        protected const val DEFAULT_NEARBY_CITY_RADIUS_IN_METERS = 100000.0
    }
}
