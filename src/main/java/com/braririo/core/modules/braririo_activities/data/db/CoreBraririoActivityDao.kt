/*
 * Room data-access interface for the braririo_activities table and its joins with labels,
 * favourites, deactivations and available dates. Writes go through insert with REPLACE on
 * conflict, update and delete. Reads either return lists at once or return LiveData that Room
 * re-emits when the observed tables change. The nearby queries take the caller's position already
 * split into sines and cosines of latitude and longitude in radians, so SQL only works out the
 * activity's side of the spherical law of cosines.
 */
package com.braririo.core.modules.braririo_activities.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.core.modules.favourites.data.db.CoreFavouriteActivityDbModel
import com.braririo.core.modules.location_activity.data.CoreLocationActivityModel

@Dao
interface CoreBraririoActivityDao {

    /**
     * Keeps activities in any listed city and the given language that are either in
     * deactivations_table or private. Room expands cities into the IN clause, so an empty list
     * matches nothing. The call runs synchronously, so it must stay off the main thread.
     */
    @Query("SELECT * FROM braririo_activities WHERE city IN (:cities) AND language = :language AND (id IN (SELECT deactivation_id FROM deactivations_table) OR private = 1)")
    fun getTicketsActivities(cities: List<String>, language: String): List<CoreBraririoActivityModel>

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so a re-fetched
     * list overwrites stored values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(braririoActivityModelList: List<CoreBraririoActivityModel>)

    /**
     * Single-row form of the list insert, with the same REPLACE behaviour on a duplicate key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(braririoActivityModel: CoreBraririoActivityModel)

    /**
     * A conflicting favourite row is replaced, so marking the same favourite twice leaves one row
     * holding the newer values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavouriteActivity(favouriteActivity: CoreFavouriteActivityDbModel)

    /**
     * Joins each label row to its activity and adds the favourite date, which is NULL when the
     * activity is not a favourite. An activity with no deactivations row is dropped by the inner
     * join. Rows are kept only when deactivated = 0 and the activity is public or has an available
     * date, and they are sorted by city ignoring case. An activity appears once per matching label
     * row.
     */
    @get:Query("SELECT a.city as cityLowerCase, f.date as favouriteDate, a.* FROM (labels_table l INNER JOIN braririo_activities a ON l.braririo_id = a.id) " +
            "LEFT JOIN favourite_activities_table f ON l.braririo_id = f.braririo_activity_id INNER JOIN deactivations d ON d.deactivation_id = l.braririo_id " +
            "WHERE d.deactivated = 0 AND (a.private = 0 OR l.braririo_id IN (SELECT adp.activity_id FROM available_dates_parent AS adp WHERE adp.available = 1)) ORDER BY LOWER(a.city)")
    @Deprecated(message = "Review dependency with activities table")
    val favouriteActivities: LiveData<List<LocalActivityModel>>

    /**
     * Runs a query built by the caller. Only changes to the two observed entity tables refresh the
     * LiveData, and the result columns must match LocalActivityModel's fields by name.
     */
    @androidx.room.RawQuery(observedEntities = [CoreBraririoActivityModel::class, CoreFavouriteActivityDbModel::class])
    fun getListFavouriteActivitiesRelated(sqLiteQuery: SimpleSQLiteQuery): LiveData<List<LocalActivityModel>>

    /**
     * Uses the same joins and filters as favouriteActivities, but f.date IS NOT NULL narrows the
     * result to favourites only, oldest favourite first. It also returns min_price as
     * activityMinPrice, plus the label columns.
     */
    @Deprecated(message = "Review dependency with activities table")
    @get:Query("SELECT a.min_price as activityMinPrice, a.city as cityLowerCase, f.date as favouriteDate, a.*, l.* FROM " +
            "(((labels_table l INNER JOIN braririo_activities a ON l.braririo_id = a.id) " +
            "LEFT JOIN favourite_activities_table f ON l.braririo_id = f.braririo_activity_id) " +
            "INNER JOIN deactivations d ON d.deactivation_id = l.braririo_id) " +
            "WHERE d.deactivated = 0 AND f.date IS NOT NULL AND (a.private = 0 OR l.braririo_id IN (SELECT adp.activity_id FROM available_dates_parent AS adp WHERE adp.available = 1)) " +
            "ORDER BY favouriteDate ASC")
    val onlyFavouriteActivities: LiveData<List<LocalActivityModel>>

    /**
     * Applies the same filter and order as onlyFavouriteActivities, so both streams carry the same
     * rows.
     */
    @Deprecated(message = "Review dependency with activities table")
    @get:Query("SELECT a.min_price as activityMinPrice, a.city as cityLowerCase, a.city as cityLowerCase, f.date as favouriteDate, a.*, l.* FROM " +
            "(((labels_table l INNER JOIN braririo_activities a ON l.braririo_id = a.id) " +
            "LEFT JOIN favourite_activities_table f ON l.braririo_id = f.braririo_activity_id) " +
            "INNER JOIN deactivations d ON d.deactivation_id = l.braririo_id) " +
            "WHERE d.deactivated = 0 AND f.date IS NOT NULL AND (a.private = 0 OR l.braririo_id IN (SELECT adp.activity_id FROM available_dates_parent AS adp WHERE adp.available = 1)) " +
            "ORDER BY favouriteDate ASC")
    val onlyFavouriteActivitiesWithoutCity: LiveData<List<LocalActivityModel>>

    /**
     * Distance is in kilometres: acos(sinφ1·sinφ2 + cosφ1·cosφ2·cos(λ2−λ1)) × 6371, where
     * cos(λ2−λ1) is expanded to cosλ2·cosλ1 + sinλ2·sinλ1 using the caller's precomputed values.
     * For example, an activity at the caller's own point gives acos(1) = 0 km.
     */
    @Deprecated(message = "Review dependency with activities table")
    @Query("SELECT a.min_price as activityMinPrice, a.city as cityLowerCase, a.city as cityLowerCase, " +
            "f.date as favouriteDate, a.latitude as lat, a.longitude as lng, a.id as braririo_id, " +
            "(acos(:latitudeSinRad * SIN(a.latitude * (3.14159265358979/180)) + :latitudeCosRad * COS(a.latitude * (3.14159265358979/180)) * " +
            "(COS(a.longitude * (3.14159265358979/180)) * :longitudeCosRad + SIN(a.longitude * (3.14159265358979/180)) * :longitudeSinRad)) * 6371) as distance FROM " +
            "(labels_table l INNER JOIN braririo_activities a ON l.braririo_id = a.id) " +
            "LEFT JOIN favourite_activities_table f ON l.braririo_id = f.braririo_activity_id INNER JOIN deactivations d ON d.deactivation_id = l.braririo_id " +
            "WHERE a.language = :language AND d.deactivated = 0 " +
            "ORDER BY distance")
    /**
     * The caller passes the sine and cosine of its own latitude and longitude in radians. Rows are
     * dropped only by language and deactivation, never by distance, and come nearest first.
     */
    fun getNearbyActivitiesWithoutDistanceLimit(language: String, latitudeSinRad: Double, latitudeCosRad: Double, longitudeSinRad: Double, longitudeCosRad: Double): LiveData<List<CoreLocationActivityModel>>

    // Keeps activities whose angular distance cosine is at least ratioCos
    @Deprecated(message = "Review dependency with activities table")
    @Query("SELECT a.min_price as activityMinPrice, a.city as cityLowerCase, a.city as cityLowerCase, " +
            "f.date as favouriteDate, a.latitude as lat, a.longitude as lng, a.id as braririo_id, " +
            "(acos(:latitudeSinRad * SIN(a.latitude * (3.14159265358979/180)) + :latitudeCosRad * COS(a.latitude * (3.14159265358979/180)) * " +
                "(COS(a.longitude * (3.14159265358979/180)) * :longitudeCosRad + SIN(a.longitude * (3.14159265358979/180)) * :longitudeSinRad)) * 6371) as distance FROM " +
            "(labels_table l INNER JOIN braririo_activities a ON l.braririo_id = a.id) " +
            "LEFT JOIN favourite_activities_table f ON l.braririo_id = f.braririo_activity_id " +
            "INNER JOIN deactivations d ON d.deactivation_id = l.braririo_id " +
            "WHERE (:latitudeSinRad * SIN(a.latitude * (3.14159265358979/180)) + :latitudeCosRad * COS(a.latitude * (3.14159265358979/180)) * " +
                "(COS(a.longitude * (3.14159265358979/180)) * :longitudeCosRad + SIN(a.longitude * (3.14159265358979/180)) * :longitudeSinRad)) >= :ratioCos " +
            "AND a.language = :language AND d.deactivated = 0 " +
            "ORDER BY distance")
    /**
     * To keep activities within r km, pass ratioCos = cos(r/6371), because the cosine falls as
     * distance grows. For example, r = 10 gives cos(0.00157) ≈ 0.9999988. A larger ratioCos
     * narrows the circle, and 1 keeps only exact matches.
     */
    fun getNearbyActivities(language: String, latitudeSinRad: Double, latitudeCosRad: Double, longitudeSinRad: Double, longitudeCosRad: Double, ratioCos: Double): LiveData<List<CoreLocationActivityModel>>

    /**
     * queryText is bound as the LIKE pattern as given, so any % wildcards must be in the argument.
     * SQLite's LIKE ignores ASCII case. Results follow title_position, one row per matching label.
     */
    @Query("SELECT * FROM labels_table l INNER JOIN braririo_activities a ON braririo_id = a.id WHERE language = :language AND l.label LIKE :queryText ORDER BY l.title_position")
    fun filterBy(language: String, queryText: String): LiveData<List<CoreBraririoActivityModel>>

    @Update
    fun update(braririoActivityModelList: List<CoreBraririoActivityModel>)

    /**
     * Single-row update that, like the list form, matches by primary key.
     */
    @Update
    fun update(braririoActivityModel: CoreBraririoActivityModel)

    /**
     * Deletes by primary key, and entries missing from the table are ignored.
     */
    @Delete
    fun deleteActivities(activities: List<CoreBraririoActivityModel>)

    /**
     * Removes each listed favourite row, matched by primary key.
     */
    @Delete
    fun deleteFavouriteActivities(favouriteActivities: List<CoreFavouriteActivityDbModel>)

    /**
     * Removes one favourite row, matched by primary key.
     */
    @Delete
    fun deleteFavouriteActivity(favouriteActivity: CoreFavouriteActivityDbModel)
}
