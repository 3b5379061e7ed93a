/*
 * Room access for saved transfer booking details: inserts that replace on conflict, a bulk delete,
 * and an observable lookup by two pin values.
 */
package com.braririo.core.modules.booking_transfer_detail.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BookingTransferDetailDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(it: BookingTransferDetailModel): Long

    /**
     * Rows whose id is 0 are kept, and all others are deleted.
     */
    @Query("DELETE FROM transfers_bookings WHERE id IS NOT 0")
    fun deleteAll()

    @Query("SELECT * FROM transfers_bookings WHERE pin = :bookingTransferId AND random_pin = :pin")
    fun getBookingTransferDetail(bookingTransferId: Long, pin: Long): LiveData<BookingTransferDetailModel>
}
