package com.braririo.core.modules.rate_app.data

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.remote_config.CoreApiRemoteConfigImpl
import com.braririo.core.app.data.bound_resources.RemoteConfigBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.rate_app.data.models.RateAppModel
import com.braririo.kosmo.then

class RateAppRepository : CoreBaseRepository() {

    /**
     * One remote-config client per repository instance.
     */
    private val remoteConfig = CoreApiRemoteConfigImpl()

    /**
     * Each call builds a new bound resource, so every call starts its own remote-config lookup.
     */
    fun getRateApp(): LiveData<CoreResource<RateAppModel>> {
        return object : RemoteConfigBoundResource<RateAppModel, RateAppModel>(appExecutors = CoreManager.executors) {
            override fun loadRequest(): LiveData<CoreResource<RateAppModel>> {
                val key = getKey()
                return remoteConfig.getValue(key, RateAppModel::class.java)
            }

            /**
             * The stored model is returned unchanged, because the Firebase type and the result
             * type are the same.
             */
            override fun transformResultFromFirebase(model: RateAppModel): RateAppModel {
                return model
            }

        }.asLiveData()
    }

    private fun getKey(): String {
        // The debug key is used only when then returns null.
        return then(true, KEY_RATE_APP)
                ?: KEY_RATE_APP_DEBUG
    }

    companion object {
        const val KEY_RATE_APP = "android_braririo_rate_app"
        const val KEY_RATE_APP_DEBUG = "android_braririo_rate_app_debug"
    }

}
