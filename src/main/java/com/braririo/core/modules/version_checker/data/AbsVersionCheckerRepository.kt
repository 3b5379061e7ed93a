/*
 * Decides whether the app should force, offer or skip an update. It reads a version-update entry
 * from remote config and compares it with the running version code. A subclass supplies the Int
 * passed to CoreApiRemoteConfigImpl. getVersionChecker loads the entry under getKey's key and maps
 * it to a VersionCheckerType, delivered as LiveData.
 */
package com.braririo.core.modules.version_checker.data

import androidx.lifecycle.LiveData

import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.remote_config.CoreApiRemoteConfigImpl
import com.braririo.core.app.data.bound_resources.RemoteConfigBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.version_checker.domain.models.VersionCheckerType
import com.braririo.kosmo.then

abstract class AbsVersionCheckerRepository : CoreBaseRepository() {
    abstract fun getRemoteConfig(): Int
    private val remoteConfig = CoreApiRemoteConfigImpl(getRemoteConfig())

    fun getVersionChecker(currentVersionCode: Int): LiveData<CoreResource<VersionCheckerType>> =
        object : RemoteConfigBoundResource<VersionUpdateDataModel, VersionCheckerType>(CoreManager.executors) {
            override fun loadRequest(): LiveData<CoreResource<VersionUpdateDataModel>> =
                remoteConfig.getValue(getKey(), VersionUpdateDataModel::class.java)

            // Example: remote versionCode 42, current 41, whenUpdateMillis already passed:
            // forceUpdate true gives FORCE_UPDATE and false gives ASK_UPDATE. A future
            // whenUpdateMillis or an equal code gives NOTHING.
            override fun transformResultFromFirebase(updateVersion: VersionUpdateDataModel) =
                if (updateVersion.versionCode > currentVersionCode && updateVersion.whenUpdateMillis <= System.currentTimeMillis()) {
                    if (updateVersion.isForceUpdate) {
                        VersionCheckerType.FORCE_UPDATE
                    } else {
                        VersionCheckerType.ASK_UPDATE
                    }
                } else {
                    VersionCheckerType.NOTHING
                }

        }.asLiveData()


    private fun getKey(): String {
        // Uses the result of then(true, KEY_VERSION_UPDATE), falling back to the debug key only
        // when that result is null.
        return then(true, KEY_VERSION_UPDATE) ?: KEY_VERSION_UPDATE_DEBUG
    }

    companion object {
        const val KEY_VERSION_UPDATE = "android_braririo_version_update"
        const val KEY_VERSION_UPDATE_DEBUG = "android_braririo_version_update_debug"
    }

}
