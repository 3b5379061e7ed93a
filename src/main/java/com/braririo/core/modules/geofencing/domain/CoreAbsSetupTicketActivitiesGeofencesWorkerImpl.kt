/*
 * Registers one geofence for each ticket activity that the subclass's repository returns for its
 * cities and the current language. Each activity becomes an ACTIVITY-type CoreCustomGeofenceModel
 * with a fixed radius of 1000, a language-prefixed URL and the activity's main image URL, added
 * one at a time through the geofence manager.
 */
package com.braririo.core.modules.geofencing.domain

import android.content.Context

import androidx.work.WorkerParameters

import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.data.workers.CoreBaseWorker
import com.braririo.core.modules.braririo_activities.data.CoreAbsBraririoActivitiesRepository
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.core.modules.geofencing.data.models.BraririoGeofenceType

abstract class CoreAbsSetupTicketActivitiesGeofencesWorkerImpl(context: Context,
                                                      workerParams: WorkerParameters,
                                                      val geofenceManager: CoreAbsGeofenceManager):
    CoreBaseWorker(context, workerParams){

    companion object{
        const val RADIO_TICKET_ACTIVITY = 1000F
    }

    abstract val repository: CoreAbsBraririoActivitiesRepository
    abstract val cities: List<String>
    /**
     * The language is read once at construction and used for both the repository query and the URL
     * prefix, so the two match.
     */
    val language = coreLanguageUtils.getCurrentLanguage()

    override fun doWork(): Result {
        repository
            .getTicketsActivities(cities, language)
            .forEach {
                // Name, latitude and longitude are force-unwrapped, so an activity missing any of
                // them throws and ends the loop.
                geofenceManager.addGeofence(
                    CoreCustomGeofenceModel(it.name!!, buildCustomUrl(it),
                    coreUrlUtils.getMainActivityImageUrl(it), it.latitude!!, it.longitude!!, RADIO_TICKET_ACTIVITY,
                    BraririoGeofenceType.ACTIVITY.value))
            }
        return Result.success()
    }

    /**
     * The partial URL goes through removeStartSlash before the language prefix is added, for
     * example "en" with "/tours/a" gives "/en/tours/a".
     */
    private fun buildCustomUrl(activityModel: CoreBraririoActivityModel) =
        "/$language/${coreUrlUtils.removeStartSlash(activityModel.getUrlPartial())}"
}
