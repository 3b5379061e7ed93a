/*
 * Reads and writes the AppDataModel through a shared-preferences wrapper. Reads are wrapped in a
 * DbBoundResource so callers receive a CoreResource LiveData.
 */
package com.braririo.modules.app_data.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braririo.app.commons.executors
import com.braririo.app.domain.repositories.BaseRepository
import com.braririo.core.app.data.bound_resources.DbBoundResource
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.app_data.data.models.AppDataModel
import com.braririo.modules.app_data.data.shared_preferences.AppDataSharedPreferences

class AppDataRepository: BaseRepository() {

    private val appDataSharedDataSore: AppDataSharedPreferences = AppDataSharedPreferences()

    fun appData(): LiveData<CoreResource<AppDataModel>> {
        return object : DbBoundResource<AppDataModel, AppDataModel>(executors) {
            override fun loadRequestDataFromDb(): LiveData<AppDataModel> {
                // data.value uses setValue, which Android allows only on the main thread. obtain()
                // is also run synchronously wherever this is called.
                val data = MutableLiveData<AppDataModel>()
                data.value = appDataSharedDataSore.obtain()
                return data
            }

            override fun transformResultFromDb(model: AppDataModel): AppDataModel {
                return model
            }
        }.asLiveData()
    }

    /**
     * This writes straight to the preferences wrapper and does not go through DbBoundResource.
     */
    fun setAppData(newAppData: AppDataModel) {
        appDataSharedDataSore.persist(newAppData)
    }
}
