/*
 * Room access to the user table, which the queries treat as holding a single row, since each read
 * takes LIMIT 1. The same reads come as blocking, suspend and LiveData variants, so callers can
 * choose how they handle threading.
 */
package com.braririo.core.modules.user.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.braririo.core.modules.edit_billing.data.CoreBillingDataModel
import com.braririo.core.modules.user.data.models.CoreUserModel

@Dao
interface CoreUserDao {

    /**
     * REPLACE overwrites any row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(userModel: CoreUserModel)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(userModel: CoreUserModel): Int

    @Query("SELECT * FROM CoreUserModel LIMIT 1")
    suspend fun getUserSuspended(): CoreUserModel?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSuspended(userModel: CoreUserModel): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUserSuspended(userModel: CoreUserModel)

    @Query("DELETE FROM CoreUserModel")
    fun deleteAll()

    /**
     * Room emits this LiveData again whenever the table changes.
     */
    @Query("SELECT * FROM CoreUserModel LIMIT 1")
    fun getUser(): LiveData<CoreUserModel>

    /**
     * Reads only the card_number column and maps it into the billing model.
     */
    @Query("SELECT card_number FROM CoreUserModel LIMIT 1")
    fun getBillingData(): CoreBillingDataModel?

    @Query("SELECT * FROM CoreUserModel LIMIT 1")
    fun getUserBackground(): CoreUserModel?

    @Query("SELECT idUser FROM CoreUserModel LIMIT 1")
    fun getUserIdBackground(): Int

    @Query("SELECT * FROM CoreUserModel LIMIT 1")
    fun getUserWithoutLiveData(): CoreUserModel?
}
