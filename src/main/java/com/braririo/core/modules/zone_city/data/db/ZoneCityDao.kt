/*
 * Room DAO for the zone–city join table. Two read queries join it to the city or zone table and
 * return LiveData sorted by name. The inserts write link rows and replace any row whose key
 * already exists.
 */
package com.braririo.core.modules.zone_city.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.braririo.core.modules.zone_city.data.models.ZoneCityModel
import com.braririo.core.modules.zone_data.data.repositories.ZoneModel

@Dao
interface ZoneCityDao {
    /**
     * Returns the cities linked to one zone, ordered by name; a zone with no links yields an empty
     * list.
     */
    @Query("SELECT C.* FROM CoreCityTable AS C INNER JOIN ZoneCityTable AS ZC on C.url = ZC.cityUrl WHERE ZC.zoneUrl = :zoneUrl ORDER BY C.name ASC")
    fun getCitiesByZoneUrl(zoneUrl: String): LiveData<List<CoreCityModel>>

    @Query("SELECT Z.* FROM ZoneTable AS Z INNER JOIN ZoneCityTable AS ZC on Z.url = ZC.zoneUrl WHERE ZC.cityUrl = :cityUrl ORDER BY Z.name ASC")
    fun getZonesByCityUrl(cityUrl: String): LiveData<List<ZoneModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(zone: ZoneCityModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(zonesCitiesToAdd: List<ZoneCityModel>)

    @Transaction
    fun replace(zoneCities: List<ZoneCityModel>) {
        insert(zoneCities)
    }
}
