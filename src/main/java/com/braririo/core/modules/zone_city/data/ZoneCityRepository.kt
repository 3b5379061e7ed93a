/*
 * Serves read-only lookups across the zone–city link table, in both directions. Each method builds
 * a one-off DbBoundResource: its loadRequestDataFromDb override supplies the matching ZoneCityDao
 * query, and its transformResultFromDb override passes the rows through unchanged. The resource is
 * then returned through asLiveData, wrapped in CoreResource.
 */
package com.braririo.core.modules.zone_city.data

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.zone_data.data.repositories.ZoneModel

class ZoneCityRepository : CoreBaseRepository() {

    fun getCitiesByZoneUrl(zoneUrl: String): LiveData<CoreResource<List<CoreCityModel>>> {
        return object : DbBoundResource<List<CoreCityModel>, List<CoreCityModel>>(CoreManager.executors) {
            override fun loadRequestDataFromDb(): LiveData<List<CoreCityModel>> {
                // The trailing slash is removed first, so "x/" and "x" query the same zone key.
                return coreDatabase.zoneCityDao.getCitiesByZoneUrl(CoreManager.urlUtils.removeEndSlash(zoneUrl))
            }

            override fun transformResultFromDb(model: List<CoreCityModel>): List<CoreCityModel> {
                return model
            }
        }.asLiveData()

    }


    fun getZonesByCityUrl(cityUrl: String): LiveData<CoreResource<List<ZoneModel>>> {
        return object : DbBoundResource<List<ZoneModel>, List<ZoneModel>>(CoreManager.executors) {

            override fun loadRequestDataFromDb(): LiveData<List<ZoneModel>> {
                // The same slash trimming applies here, so a city URL matches with or without a
                // trailing slash.
                return coreDatabase.zoneCityDao.getZonesByCityUrl(CoreManager.urlUtils.removeEndSlash(cityUrl))
            }

            override fun transformResultFromDb(model: List<ZoneModel>): List<ZoneModel> {
                return model
            }
        }.asLiveData()
    }

}
