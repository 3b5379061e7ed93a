/*
 * Declares the Room DAO for the nearby module by narrowing CoreBraririoActivityDao and redeclaring
 * its two nearby-activity queries with the same signatures.
 */
package com.braririo.modules.nearby.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import com.braririo.core.modules.braririo_activities.data.db.CoreBraririoActivityDao
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel

@Dao
interface NearbyActivitiesDao : CoreBraririoActivityDao {

    /**
     * Takes the location as sines and cosines of latitude and longitude in radians. ratioCos is
     * the only argument the unlimited variant below lacks, so it carries the distance limit,
     * expressed as a cosine.
     */
    override fun getNearbyActivities(language: String,
                                     latitudeSinRad: Double,
                                     latitudeCosRad: Double,
                                     longitudeSinRad: Double,
                                     longitudeCosRad: Double,
                                     ratioCos: Double): LiveData<List<CoreLocationActivityModel>>

    /**
     * Takes the same inputs without ratioCos, so no distance cutoff applies.
     */
    override fun getNearbyActivitiesWithoutDistanceLimit(language: String,
                                                         latitudeSinRad: Double,
                                                         latitudeCosRad: Double,
                                                         longitudeSinRad: Double,
                                                         longitudeCosRad: Double):
            LiveData<List<CoreLocationActivityModel>>

}
