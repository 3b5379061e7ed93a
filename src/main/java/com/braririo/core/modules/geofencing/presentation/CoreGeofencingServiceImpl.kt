/*
 * An IntentService that receives geofencing events. It builds a Play services client in onCreate
 * with itself as the connection listener. For each intent it reports an event error to crash
 * reporting, or disconnects that client on enter and exit transitions. The connection callbacks do
 * nothing.
 */
package com.braririo.core.modules.geofencing.presentation

import android.content.Intent
import android.os.Bundle

import com.braririo.core.CoreManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices

/**
 * Listener for geofence transition changes.
 *
 * Receives geofence transition events from Location Services in the form of an Intent containing
 * the transition type and geofence id(s) that triggered the transition.
 */
class CoreGeofencingServiceImpl : CoreAbsGeofencingService(CoreGeofencingServiceImpl::class.java.simpleName), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private var googleApiClient: GoogleApiClient? = null

    override fun onCreate() {
        super.onCreate()
        // Built in onCreate, which IntentService runs before any intent is handled, so the client
        // exists in onHandleIntent.
        googleApiClient = GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build()
    }

    override fun onHandleIntent(intent: Intent?) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent.hasError()) {
            val errorCode = geofencingEvent.errorCode
            // The numeric error code is wrapped in an Exception message so crash reporting records
            // it as an exception.
            CoreManager.crashlytics.recordException(Exception(String.format("Location Services error: %s", errorCode)))
        } else {
            // Get the transition type.
            val geofenceTransition = geofencingEvent.geofenceTransition

            // Test that the reported transition was of interest.
            if (Geofence.GEOFENCE_TRANSITION_ENTER == geofenceTransition) {
                val triggeringGeofence = geofencingEvent.triggeringGeofences[0].requestId
                googleApiClient?.disconnect()
            } else if (Geofence.GEOFENCE_TRANSITION_EXIT == geofenceTransition) {
                googleApiClient!!.disconnect()
            }
        }
    }

    /**
     * Required by the ConnectionCallbacks interface registered in onCreate; the body is empty.
     */
    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnected(connectionHint: Bundle?) {
    }

    /**
     * Required by the OnConnectionFailedListener registered in onCreate; failures are not handled.
     */
    override fun onConnectionFailed(result: ConnectionResult) {
    }
}
