/*
 * Loads a single zone by URL from the zone DAO, using a DbBoundResource whose transform returns
 * the loaded model unchanged.
 */
package com.braririo.core.modules.zone_data.data

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.zone_data.data.repositories.ZoneModel

class ZoneRepository : CoreBaseRepository() {
    fun getZone(destination: String): LiveData<CoreResource<ZoneModel>> {
        return object : DbBoundResource<ZoneModel, ZoneModel>(CoreManager.executors) {
            override fun loadRequestDataFromDb(): LiveData<ZoneModel> {
                // destination is passed to the query unchanged. Unlike ZoneCityRepository, no
                // trailing slash is trimmed, so "x/" and "x" are looked up as different keys.
                return coreDatabase.zoneDao.getZoneByUrl(destination)
            }

            override fun transformResultFromDb(model: ZoneModel): ZoneModel {
                return model
            }
        }.asLiveData()
    }


}
