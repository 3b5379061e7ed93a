/*
 * Room DAO for saved favourite activities. REPLACE inserts overwrite an existing row with the same
 * primary key. Delete removes the row whose key matches the given model, so callers can pass a
 * freshly built model rather than one loaded from the table.
 */
package com.braririo.core.modules.favourites.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel

@Dao
interface CoreFavouritesActivitiesDao {

    @Deprecated("Method will be removed")
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActivity(braririoActivityModel: CoreBraririoActivityModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavouriteActivity(favouriteActivity: CoreFavouriteActivityDbModel)

    @Delete
    fun deleteFavouriteActivity(favouriteActivity: CoreFavouriteActivityDbModel)

    @Query("SELECT * FROM core_favouriteActivities")
    fun getFavouritesActivities(): List<CoreFavouriteActivityDbModel>

    @Query("SELECT * FROM core_favouriteActivities WHERE slug = :slug")
    fun getFavouriteActivityBySlug(
        slug: String
    ): CoreFavouriteActivityDbModel


    @Query("SELECT * FROM core_favouriteActivities WHERE slug = :slug")
    fun getFavouritesActivitiesBySlug(
        slug: String
    ): List<CoreFavouriteActivityDbModel>



    /**
     * Matches on the stored language string exactly, so the argument must be formatted like the
     * value saved on insert.
     */
    @Query("SELECT * FROM core_favouriteActivities WHERE language = :langFormatted")
    fun getFavouritesActivitiesByLang(
        langFormatted: String
    ): List<CoreFavouriteActivityDbModel>

}
