/*
 * Reads Firebase Remote Config values and parses them from JSON into a class the caller gives. The
 * constructor initializes Firebase from the context supplied by CoreManager, then applies a fetch
 * interval and in-app defaults from an XML resource id. Both read methods run fetchAndActivate on
 * every call. When that completes, they read the key's string and parse it with the shared Gson
 * instance. getValue reports the outcome through a new LiveData, while getValueBackground passes
 * it to a Listener.
 */
package com.braririo.core.app.data.api.remote_config

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreRemoteConfig
import com.braririo.core.app.domain.models.CoreResource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class CoreApiRemoteConfigImpl(xmlConfigId: Int = coreRemoteConfig.remoteConfigId) : CoreAbsApiRemoteConfig() {

    private val remoteConfig: FirebaseRemoteConfig

    init {
        // The default FirebaseApp must exist before getInstance below can return a Remote Config
        // instance.
        FirebaseApp.initializeApp(CoreManager.contextLambda.invoke() as Context)
        remoteConfig = FirebaseRemoteConfig.getInstance()

        //start remote config
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpiration)
            .build()
        remoteConfig.setConfigSettingsAsync(settings)
        // Defaults let getString return in-app values for keys that were never fetched; both
        // setters are asynchronous and are not awaited here.
        remoteConfig.setDefaultsAsync(xmlConfigId)
    }

    override fun <T> getValue(key: String, clazzSuccessful: Class<T>): LiveData<CoreResource<T>> {
        val resultLiveData: MediatorLiveData<CoreResource<T>> = MediatorLiveData()

        // Because of the 60-second minimum interval, calls made within it reuse the last fetch
        // instead of contacting the server.
        remoteConfig.fetchAndActivate().addOnCompleteListener(object : OnCompleteListener<Boolean> {
            override fun onComplete(task: Task<Boolean>) {
                if (task.isSuccessful) {
                    // Play services runs this listener on the main thread, which assigning a
                    // LiveData value requires.
                    resultLiveData.value = CoreResource.success(
                        CoreManager.gson.fromJson(
                            remoteConfig.getString(key),
                            clazzSuccessful
                        )
                    )
                } else {
                    val message = task.exception?.message ?: unknownError
                    resultLiveData.value = CoreResource.errorUnknown(message)
                }
            }
        })

        return resultLiveData
    }

    override fun <T> getValueBackground(
        key: String,
        clazzSuccessful: Class<T>,
        listener: Listener
    ) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(object : OnCompleteListener<Boolean> {
            override fun onComplete(task: Task<Boolean>) {
                if (task.isSuccessful) {
                    listener.addCompleteListener(
                        CoreResource.success(
                            CoreManager.gson.fromJson(
                                remoteConfig.getString(key),
                                clazzSuccessful
                            )
                        )
                    )
                } else {
                    val message = task.exception?.message ?: unknownError
                    listener.addErrorListener(
                        CoreResource.errorUnknown(
                            message,
                            clazzSuccessful
                        )
                    )
                }
            }
        })
    }

}
