/*
 * Gives the UI the stored launch data and a way to save it, handing both jobs to one
 * AppDataRepository.
 */
package com.braririo.modules.app_data.domain

import androidx.lifecycle.LiveData
import com.braririo.app.domain.view_models.BaseKtViewModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.modules.app_data.data.models.AppDataModel
import com.braririo.modules.app_data.data.repositories.AppDataRepository

class AppDataViewModel: BaseKtViewModel() {
    private val appDataRepository = AppDataRepository()

    /**
     * This is assigned once at construction, unlike a getter, so every read returns the same
     * LiveData.
     */
    val appData: LiveData<CoreResource<AppDataModel>> = appDataRepository.appData()

    fun saveAppData(newAppData: AppDataModel) {
        appDataRepository.setAppData(newAppData)
    }
}
