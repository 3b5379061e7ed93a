package com.braririo.modules.app_data.data.shared_preferences

import com.braririo.app.data.BaseSharedPreferences
import com.braririo.modules.app_data.data.models.AppDataModel

/**
 * Stores the app data (times launched) as one model; nothing stored yet reads as a first launch.
 */
class AppDataSharedPreferences : BaseSharedPreferences<AppDataModel>(FILE_NAME, MODE) {

    companion object {
        private const val FILE_NAME = "app_data"
        private const val KEY_APP_DATA = "app_data_model"
    }

    /**
     * With nothing stored under the key, a new AppDataModel(0) is returned, so callers never get
     * null.
     */
    fun obtain(): AppDataModel = (get(KEY_APP_DATA) as AppDataModel?) ?: AppDataModel(0)

    fun persist(appData: AppDataModel) {
        put(KEY_APP_DATA, appData)
    }
}
