/*
 * Room DAO that reads one row of core_activities by relative URL and language, either as
 * observable LiveData or through a one-shot suspending call, and writes activity models back
 * through Room's @Update.
 */
package com.braririo.core.modules.braririo_activity_details.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.favourites.data.LocalActivityModel

@Suppress("AndroidUnresolvedRoomSqlReference")
@Dao
interface CoreBraririoActivityDetailsDao {

    /**
     * The URL match ignores case because both sides pass through LOWER, but languagePrefix must
     * equal the language argument exactly.
     */
    @Query(value =
    "SELECT * " +
            "FROM core_activities " +
            "WHERE LOWER(urlRelativeActivity) = LOWER(:urlRelativeActivity) AND languagePrefix = :language")
    fun getActivityDetails(language: String, urlRelativeActivity: String): LiveData<LocalActivityModel>

    @Query(value =
    "SELECT * " +
            "FROM core_activities " +
            "WHERE LOWER(urlRelativeActivity) = LOWER(:urlRelativeActivity) AND languagePrefix = :language")
    suspend fun getActivityDetailsSuspend(language: String, urlRelativeActivity: String): LocalActivityModel

    @Update
    fun update(braririoActivityModelList: List<CoreBraririoActivityModel>)

    @Update
    fun update(braririoActivityModel: CoreBraririoActivityModel)
}
