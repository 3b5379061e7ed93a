/*
 * Room data-access interface for the pending and past grouped-booking tables. It offers single and
 * list inserts that overwrite any row whose key already exists, reads filtered by year that return
 * LiveData, and deletes that empty a whole table.
 */
package com.braririo.core.modules.bookings_grouped.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPastModel
import com.braririo.core.modules.bookings.old_data.models.CoreBookingGroupedPendingModel

@Dao
interface CoreBookingGroupedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookingGroupedPending(model : CoreBookingGroupedPendingModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookingGroupedPending(models: List<CoreBookingGroupedPendingModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookingGroupedPast(model: CoreBookingGroupedPastModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookingGroupedPast(models: List<CoreBookingGroupedPastModel>)

    /**
     * Room re-runs this query and emits a new list when the pending table changes, so inserts made
     * through this DAO reach observers without another call.
     */
    @Query("SELECT * FROM CoreBookingGroupedPendingModel WHERE year = :year")
    fun getBookingsGroupedPending(year : Int) : LiveData<List<CoreBookingGroupedPendingModel>>

    @Query("SELECT * FROM CoreBookingGroupedPastModel WHERE year = :year")
    fun getBookingsGroupedPast(year : Int) : LiveData<List<CoreBookingGroupedPastModel>>

    @Query("DELETE FROM CoreBookingGroupedPendingModel")
    fun deleteAllPending()

    @Query("DELETE FROM CoreBookingGroupedPastModel")
    fun deleteAllPast()
}
