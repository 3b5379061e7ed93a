/*
 * Room DAO that extends the core activity DAO with a query listing bookmarked activities for a
 * language, each flagged as favourite or not.
 */
package com.braririo.modules.braririo_activities.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.braririo.core.modules.braririo_activities.data.db.CoreBraririoActivityDao
import com.braririo.core.modules.favourites.data.LocalActivityModel

@Dao
interface BraririoActivityDao: CoreBraririoActivityDao {

    /**
     * The inner join keeps only activities that have a bookmark with the same language whose
     * activity column LIKE-matches urlAbsolute. The favourite flag is computed as in the
     * repository's raw query.
     */
    @Transaction
    @Query("SELECT activities.*, (SELECT EXISTS (SELECT 1 FROM favourite_activities WHERE activities.urlAbsolute LIKE favourite_activities.slug)) AS favourite " +
            "FROM activities AS activities INNER JOIN bookmarks ON (activities.urlAbsolute LIKE bookmarks.activity AND activities.language LIKE bookmarks.language) " +
            "WHERE activities.language LIKE :language")
    fun getAllFavouritesActivityDetails(language: String): LiveData<List<LocalActivityModel>>
}
