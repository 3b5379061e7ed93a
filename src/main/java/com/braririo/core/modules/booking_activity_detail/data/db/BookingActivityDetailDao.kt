/*
 * Room access to the bookingDetail table: an insert that overwrites on conflict, an observable
 * lookup by activity id and pin, and a full wipe. The lookup's LiveData re-emits when the table
 * changes and emits null when no row matches.
 */
package com.braririo.core.modules.booking_activity_detail.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel

@Dao
interface BookingActivityDetailDao{
    /**
     * A row that conflicts on a key is replaced instead of failing; the returned Long is the
     * inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model : CoreBookingActivityDetailModel): Long

    @Query("SELECT * FROM bookingDetail WHERE bookingActivityId=:bookingActivityId AND pin=:pin")
    fun getBookingActivityDetail(bookingActivityId: Long, pin: Long): LiveData<CoreBookingActivityDetailModel>

    @Query("DELETE FROM bookingDetail")
    fun deleteAll()

}
