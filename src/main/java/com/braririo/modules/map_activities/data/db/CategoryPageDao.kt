/*
 * Room query for the map screens: the category numbers of guide pages whose latitude and longitude
 * are set and non-zero, one row per category, as LiveData that Room emits again whenever
 * guide_pages changes.
 */
package com.braririo.modules.map_activities.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.braririo.modules.map_activities.domain.models.CategoryPageModel

@Dao
interface CategoryPageDao {

    /**
     * One entry per category of the guide pages that have a location.
     */
    @get:Query("SELECT guide_pages.categoryNumber FROM guide_pages WHERE guide_pages.latitude NOT NULL AND guide_pages.latitude != 0 AND guide_pages.longitude NOT NULL AND guide_pages.longitude != 0 AND guide_pages.categoryNumber != 0 NOT NULL GROUP BY guide_pages.categoryNumber")
    val categoriesPagesWithLocation: LiveData<List<CategoryPageModel>>
}
