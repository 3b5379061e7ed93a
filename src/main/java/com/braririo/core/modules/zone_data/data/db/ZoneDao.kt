package com.braririo.core.modules.zone_data.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.braririo.core.modules.zone_data.data.repositories.ZoneModel

/**
 * Room supplies the implementation; queries return LiveData that refresh when their table changes.
 */
@Dao
interface ZoneDao {

    /**
     * The url must match the stored one exactly.
     */
    @Query("SELECT * FROM zones WHERE url = :url")
    fun getZoneByUrl(url: String): LiveData<ZoneModel>
}
