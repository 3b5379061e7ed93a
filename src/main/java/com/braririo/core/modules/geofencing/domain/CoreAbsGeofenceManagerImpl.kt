/*
 * Turns geofence operations into WorkManager one-time requests whose concrete worker builders come
 * from subclasses through the abstract build methods. Each public method builds its request,
 * attaches input Data where the worker needs it and enqueues it, so the work runs later in the
 * background rather than during the call. check runs a removal first and only then the two setup
 * requests, while the other methods enqueue independent chains with no ordering between them.
 * Input keys are taken from the worker companions, so workers reading those keys see the same
 * values.
 */
package com.braririo.core.modules.geofencing.domain

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.braririo.core.modules.geofencing.data.models.GeofenceModel
import kotlinx.coroutines.runBlocking

abstract class CoreAbsGeofenceManagerImpl(val context: Context): CoreAbsGeofenceManager {

    /**
     * The setup requests are chained after the removal, so they only run once it has finished.
     */
    override fun check() = runBlocking {
        WorkManager.getInstance()
                .beginWith(buildRemoveAllGeofenceWorker().build())
                .then(listOf(buildSetupCitiesGeofenceWorkRequest().setConstraints(Constraints.Builder().build()).build(),
                        buildSetupTicketActivitiesGeofenceWorkRequest().setConstraints(Constraints.Builder().build()).build()))
                .enqueue()                   //Starts the work
        // Ending with Unit makes runBlocking, and so check, return Unit instead of the Operation
        // returned by enqueue.
        Unit
    }

    /**
     * Enqueues two separate chains, so unlike check the two setups may run in either order and no
     * removal precedes them.
     */
    override fun setupAll() {
        setupCitiesGeofences()
        setupTicketActivitiesGeofences()
    }

    override fun setupCitiesGeofences() {
        WorkManager.getInstance()
                .beginWith(buildSetupCitiesGeofenceWorkRequest().setConstraints(Constraints.Builder().build()).build())
                .enqueue()                   //Starts the work
    }

    override fun setupTicketActivitiesGeofences() {
        WorkManager.getInstance()
                .beginWith(buildSetupTicketActivitiesGeofenceWorkRequest().setConstraints(Constraints.Builder().build()).build())
                .enqueue()                   //Starts the work
    }

    override fun addGeofence(vararg geofenceModel: CoreCustomGeofenceModel) {
        // One work request is enqueued per model, and an empty call enqueues nothing; the type
        // goes under the literal key KEY_TYPE, not a companion constant.
        geofenceModel.forEach { model ->
            val data: Data = Data.Builder()
                    .putDouble(CoreAbsRemoveGeofenceWorker.KEY_LATITUDE, model.latitude)
                    .putDouble(CoreAbsRemoveGeofenceWorker.KEY_LONGITUDE, model.longitude)
                    .putString(CoreAbsRemoveGeofenceWorker.KEY_NAME, model.name)
                    .putString(CoreAbsRemoveGeofenceWorker.KEY_URL, model.url)
                    .putString(CoreAbsRemoveGeofenceWorker.KEY_IMG, model.imgUrl)
                    .putFloat(CoreAbsRemoveGeofenceWorker.KEY_RADIO, model.radio)
                    .putInt("KEY_TYPE", model.type)
                    .build()

            WorkManager.getInstance()
                    .beginWith(buildSubscribeGeofenceWorker().setConstraints(Constraints.Builder().build()).setInputData(data).build())
                    .enqueue()                   //Starts the work
        }
    }

    override fun removeAllGeofences() {
        WorkManager.getInstance()
                .beginWith(buildRemoveAllGeofenceWorker().build())
                .enqueue()                   //Starts the work
    }

    override fun removeListOfGeofences(geofences: List<GeofenceModel>?) {
        // A null or empty list returns without enqueuing any work.
        val filteredGeofences = geofences?.takeIf { it.isNotEmpty() } ?: return

        val data: Data = Data.Builder()
                .putStringArray(CoreAbsRemoveListGeofenceWorker.KEY_GEOFENCES_ID, filteredGeofences.map { buildGeofenceId(it) }.toTypedArray())
                .build()

        WorkManager.getInstance().beginWith(buildRemoveListOfGeofencesWorker()
                .setInputData(data)
                .build())
                .enqueue()
    }

    /**
     * Joins destination url, latitude, longitude and radius with commas, the same layout
     * CoreAbsRemoveGeofenceWorkerImpl composes for one geofence; for example url a with 1.5, 2.0
     * and 100.0 gives a,1.5,2.0,100.0.
     */
    private fun buildGeofenceId(model: GeofenceModel): String {
        return "${model.getDestinationUrl()},${model.latitude},${model.longitude},${model.radio}"
    }

    abstract fun buildSetupCitiesGeofenceWorkRequest(): OneTimeWorkRequest.Builder

    abstract fun buildSetupTicketActivitiesGeofenceWorkRequest(): OneTimeWorkRequest.Builder

    abstract fun buildSubscribeGeofenceWorker(): OneTimeWorkRequest.Builder

    abstract fun buildRemoveAllGeofenceWorker(): OneTimeWorkRequest.Builder

    abstract fun buildRemoveListOfGeofencesWorker(): OneTimeWorkRequest.Builder
}
