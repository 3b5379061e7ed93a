/*
 * Sends crash reports to Firebase Crashlytics and keeps the logger lines from the Crashlytics
 * defaults, which most overrides reach through super before calling Firebase. The companion holds
 * one shared instance and runs init on it once. Every Firebase call goes through the nullable
 * crashlytics field, so any call made while that field is null is skipped. Geofence failures are
 * turned into readable exceptions and tagged with the geofence name before they are recorded.
 */
package com.braririo.core.app.commons.crashlytics

import com.google.android.gms.location.GeofenceStatusCodes
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsImpl : Crashlytics {

    companion object {

        private lateinit var instance: Crashlytics

        /**
         * Only the first call's flags reach init; later calls return the existing instance and
         * ignore their arguments.
         */
        fun getInstance(isTest: Boolean, isDebug: Boolean): Crashlytics {
            if (!this::instance.isInitialized) {
                instance = CrashlyticsImpl()
                instance.init(isTest, isDebug)
            }
            return instance
        }
    }

    private var crashlytics: FirebaseCrashlytics? = null

    override fun init(isTest: Boolean, isDebug: Boolean) {
        // FirebaseApp.getInstance() throws unless the default Firebase app has already been
        // initialized.
        crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java) as FirebaseCrashlytics
    }

    override fun log(message: String) {
        crashlytics?.log(message)
    }

    /**
     * This logs the warning only; the message is not sent to Firebase.
     */
    override fun recordException(msg: String?) {
        super.recordException(msg)
    }

    override fun recordException(throwable: Throwable) {
        super.recordException(throwable)
        crashlytics?.recordException(throwable)
    }

    override fun setUserId(identifier: String) {
        super.setUserId(identifier)
        crashlytics?.setUserId(identifier)
    }

    override fun setCustomKey(key: String, value: Boolean) {
        super.setCustomKey(key, value)
        crashlytics?.setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: String) {
        super.setCustomKey(key, value)
        crashlytics?.setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Long) {
        super.setCustomKey(key, value)
        crashlytics?.setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Int) {
        super.setCustomKey(key, value)
        crashlytics?.setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Float) {
        super.setCustomKey(key, value)
        crashlytics?.setCustomKey(key, value)
    }

    override fun setCustomKey(key: String, value: Double) {
        super.setCustomKey(key, value)
        crashlytics?.setCustomKey(key, value)
    }

    override fun handledGeofenceException(e: Exception, geofenceName: String?) {
        // When the exception has a null message, nothing is recorded, not even the generic error.
        e.message?.let {
            // The first match wins. Each status code is searched for as text inside the message,
            // so any message containing those digits maps to that case, and a message that matches
            // none becomes a generic error.
            val exception = when {
                it.contains(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE.toString()) -> {
                    Exception("Geofence service is not available now. Typically this is because the user turned off location access in settings > location access.")
                }
                it.contains(GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES.toString()) -> {
                    Exception("Your app has registered more than 100 geofences. Remove unused ones before adding new geofences.")
                }
                it.contains(GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS.toString()) -> {
                    Exception("You have provided more than 5 different PendingIntents to the addGeofences(GoogleApiClient, GeofencingRequest, PendingIntent) call.")
                }
                else -> Exception("Geofences error. Unknown error.")
            }

            // The key is set before recording, so the report carries the geofence name.
            geofenceName?.let { geofenceName -> crashlytics?.setCustomKey("geofence name", geofenceName) }

            crashlytics?.recordException(exception)
        }
    }

}
