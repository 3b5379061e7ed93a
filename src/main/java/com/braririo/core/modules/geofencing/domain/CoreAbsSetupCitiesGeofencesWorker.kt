/*
 * Brings the registered geofences in line with the city geofence configuration that
 * CoreGeofenceRepository delivers through a background callback. If the parent model is active,
 * its inactive children are removed and its active children that have content for the current
 * language are registered, all through the injected manager. If the parent is inactive, every
 * geofence is removed.
 */
package com.braririo.core.modules.geofencing.domain

import android.content.Context

import androidx.work.WorkerParameters

import com.braririo.core.app.data.bound_resources.CallbackBackground
import com.braririo.core.app.data.workers.CoreBaseWorker
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.geofencing.data.CoreGeofenceRepository
import com.braririo.core.modules.geofencing.data.models.GeofenceModel
import com.braririo.core.modules.geofencing.data.models.ParentGeofenceModel

abstract class CoreAbsSetupCitiesGeofencesWorker(context: Context,
                                                 workerParams: WorkerParameters,
                                                 val geofenceManager: CoreAbsGeofenceManager):
    CoreBaseWorker(context, workerParams){

    val geofenceRepository = CoreGeofenceRepository()

    /**
     * Success is returned whatever the callback receives, so the worker's result says nothing
     * about the sync.
     */
    override fun doWork(): Result {
        geofenceRepository.getGeofencesBackground(object : CallbackBackground<ParentGeofenceModel>{
            override fun postValue(resource: CoreResource<ParentGeofenceModel>) {

                // An inactive parent model clears every registered geofence
                val geofence = (resource.data as ParentGeofenceModel).takeIf { it.active }

                if (geofence != null)
                    handledGeofences(geofence.geofences)
                else
                    geofenceManager.removeAllGeofences()

            }
        })

        return Result.success()
    }

    /**
     * Removal runs before addition on the same list, so a geofence flagged inactive is
     * unregistered and not re-added in the same pass.
     */
    private fun handledGeofences(geofences: List<GeofenceModel>){
        removeGeofences(geofences)
        addGeofences(geofences)
    }

    private fun removeGeofences(geofences: List<GeofenceModel>){
        geofenceManager.removeListOfGeofences(geofences.filter {
            !it.active
        })
    }

    private fun addGeofences(geofences: List<GeofenceModel>){
        // Every active geofence that has the current language is registered in a single call
        // through the spread array. An active one without the current language is neither added
        // nor removed.
        geofenceManager.addGeofence(*geofences.filter {
            it.active && it.hasCurrentLanguage()
        }.map {
            CoreCustomGeofenceModel(name = it.getDestinationName(), url = it.getDestinationUrl(),
                imgUrl = it.getDestinationImgUrl(),
                latitude = it.latitude, longitude = it.longitude,
                radio = it.radio, type = it.type)
        }.toTypedArray())
    }
}
