/*
 * Reads the geofence destinations stored in remote config under KEY_GEOFENCES_DESTINATIONS and
 * parses them as ParentGeofenceModel. getGeofences wraps the read in a RemoteConfigBoundResource
 * and exposes its LiveData. getGeofencesBackground reports through a CallbackBackground, for
 * callers that do not observe LiveData. Both paths use the same CoreApiRemoteConfigImpl instance.
 */
package com.braririo.core.modules.geofencing.data

import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.core.app.data.api.remote_config.CoreAbsApiRemoteConfig
import com.braririo.core.app.data.api.remote_config.CoreApiRemoteConfigImpl
import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.data.bound_resources.RemoteConfigBoundResource
import com.braririo.core.app.data.repositories.CoreBaseRepository
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.geofencing.data.models.ParentGeofenceModel

class CoreGeofenceRepository : CoreBaseRepository(){

    companion object{
        const val KEY_GEOFENCES_DESTINATIONS = "geofences_destinations_android"
    }

    private val remoteConfig = CoreApiRemoteConfigImpl()

    /**
     * FUNCIONES PÚBLICAS
     */

    fun getGeofences(): LiveData<CoreResource<ParentGeofenceModel>> = object : RemoteConfigBoundResource<ParentGeofenceModel, ParentGeofenceModel>(CoreManager.executors) {

        // The stored type and the returned type are the same, so the parsed model passes through
        // unchanged.
        override fun transformResultFromFirebase(model: ParentGeofenceModel) = model

        override fun loadRequest() = remoteConfig.getValue(KEY_GEOFENCES_DESTINATIONS, ParentGeofenceModel::class.java)

    }.asLiveData()

    fun getGeofencesBackground(callback: CallbackBackground<ParentGeofenceModel>){
        remoteConfig.getValueBackground(KEY_GEOFENCES_DESTINATIONS, ParentGeofenceModel::class.java,object : CoreAbsApiRemoteConfig.Listener{
            override fun <T : Any?> addCompleteListener(resource: CoreResource<T>) {
                // Casts the data to ParentGeofenceModel and always posts it as a success.
                callback.postValue(CoreResource.success(resource.data as ParentGeofenceModel))
            }

            override fun <T : Any?> addErrorListener(data: CoreResource<T>) {
                // Errors are only recorded to Crashlytics and the callback is never called, so the
                // caller gets no result.
                CoreManager.crashlytics.recordException(data.message)
            }
        })
    }

}
