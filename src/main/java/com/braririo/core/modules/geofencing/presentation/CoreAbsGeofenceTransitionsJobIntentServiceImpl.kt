/*
 * Turns a geofencing event into a local notification. onHandleWork resolves the event's geofence
 * from shared preferences into the inherited field, updates a notification timing value, and stops
 * if the event reports an error. Otherwise handleEvent reacts only to enter transitions and picks
 * a handler by geofence type. Each handler fills an img/title/body map, asks the subclass factory
 * for the notification model, shows it and sends an analytics event.
 */
package com.braririo.core.modules.geofencing.presentation

import android.content.Context
import android.content.Intent

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.analytics.Params
import com.braririo.core.modules.geofencing.data.models.BraririoGeofenceType
import com.braririo.core.modules.notifications.CoreNotificationModel
import com.braririo.core.modules.notifications.CoreNotificationView
import com.braririo.core.modules.welcome_city.data.notification.CoreNotificationGeofenceModel
import com.braririo.kosmo.string
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

abstract class CoreAbsGeofenceTransitionsJobIntentServiceImpl : CoreAbsGeofenceTransitionsJobIntentService() {
    override fun onHandleWork(intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // Only the last triggering geofence is looked up by its request id; if the event lists
        // none, the field becomes null and nothing is shown.
        CoreManager.sharedPreferences.let { preferences ->
            braririoGeofence = geofencingEvent.triggeringGeofences?.lastOrNull()?.requestId?.let {
                preferences.getGeofence(it)
            }
        }

        // Runs before the error check, so it also happens for events that report an error.
        braririoGeofence?.run {
            CoreManager.sharedPreferences.plusTimeShowNotificationGeofence(this)
        }

        // Handle the error case before processing the transition.
        if (geofencingEvent.hasError()) {
            val errorMessage = "Geofencing event error code ${geofencingEvent.errorCode}"
            CoreManager.crashlytics.recordException(errorMessage)
            return
        }

        handleEvent(geofencingEvent, intent)
    }

    private fun handleEvent(event: GeofencingEvent, intent: Intent) {
        // Nothing happens without a resolved geofence.
        val triggeringGeofence = braririoGeofence ?: return

        // Exit and dwell transitions produce no notification.
        if (event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            // Types matching neither value are ignored.
            when (triggeringGeofence.type) {
                BraririoGeofenceType.WELCOME_CITY.value -> handleWelcomeCityNotification(buildNotificationGeofence(triggeringGeofence))
                BraririoGeofenceType.ACTIVITY.value -> handleTicketActivityNotification(buildNotificationGeofence(triggeringGeofence))
            }
        }
    }

    private fun handleWelcomeCityNotification(notificationGeofence: CoreNotificationGeofenceModel) {
        val info = HashMap<String, String>()
        info["img"] = notificationGeofence.img
        // The welcome title and body both include the geofence name.
        info["title"] = getString(R.string.notification_welcome_city_title, notificationGeofence.name)
        info["body"] = getString(R.string.notification_welcome_city_description, notificationGeofence.name)

        CoreNotificationView(baseContext).show(buildNotificationModelFromGeofencingFactory(baseContext, info, notificationGeofence))

        CoreManager.analytics.send(Params.CustomType.WELCOME_CITY_NOTIFICATION_SHOW, notificationGeofence.name)
    }

    private fun handleTicketActivityNotification(notificationGeofence: CoreNotificationGeofenceModel) {
        val info = HashMap<String, String>()
        info["img"] = notificationGeofence.img
        // Here only the title includes the name; the body is a fixed string.
        info["title"] = string(R.string.notification_title_ticket_activity_geofence, notificationGeofence.name)
        info["body"] = string(R.string.notification_body_ticket_activity_geofence)

        CoreNotificationView(baseContext).show(buildNotificationModelFromGeofencingFactory(baseContext, info, notificationGeofence))

        CoreManager.analytics.send(Params.CustomType.TICKET_ACTIVITY_NOTIFICATION_SHOW, notificationGeofence.name)
    }

    /**
     * Subclasses decide how the map, keyed by "img", "title" and "body", becomes the notification
     * model that is shown.
     */
    abstract fun buildNotificationModelFromGeofencingFactory(
        baseContext: Context,
        map: java.util.HashMap<String, String>,
        notificationGeofence: CoreNotificationGeofenceModel
    ): CoreNotificationModel

}
