/*
 * Binds the shared nearby-activities repository logic to this app's Room database by supplying its
 * nearbyActivitiesDao.
 */
package com.braririo.modules.nearby.data

import com.braririo.app.commons.database
import com.braririo.core.modules.nearby.data.CoreNearbyActivitiesRepository
import com.braririo.modules.nearby.data.db.NearbyActivitiesDao

class NearbyActivitiesRepository : CoreNearbyActivitiesRepository() {

    override val dao: NearbyActivitiesDao = database.nearbyActivitiesDao

}
