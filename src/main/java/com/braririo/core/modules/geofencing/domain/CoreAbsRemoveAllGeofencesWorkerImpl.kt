/*
 * Removes every geofence registered through the subclass-supplied receiver intent once a Google
 * API client connects, and clears the stored geofences only when that removal succeeds. The
 * removal runs in the connection callback, while doWork returns as soon as the connection has been
 * started.
 */
package com.braririo.core.modules.geofencing.domain

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.RequiresPermission
import androidx.work.WorkerParameters
import com.braririo.core.CoreManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices

abstract class CoreAbsRemoveAllGeofencesWorkerImpl(context: Context, workerParams: WorkerParameters) : CoreAbsRemoveListGeofenceWorker(context, workerParams) {


    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    override fun doWork(): Result {

        //GMS BEGIN
        val mGoogleApiClient = GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(bundle: Bundle?) {
                        // Removing by PendingIntent drops all geofences registered with an equal
                        // PendingIntent, so buildGeofencingReceiver and request code 0 must match
                        // those used when the geofences were added.
                        val geofencingRequest = LocationServices.getGeofencingClient(context).removeGeofences(PendingIntent.getBroadcast(context, 0, buildGeofencingReceiver(), PendingIntent.FLAG_UPDATE_CURRENT))
                                .addOnSuccessListener {
                                    CoreManager.sharedPreferences.removeAllGeofences()
                                }
                                .addOnFailureListener {
                                    CoreManager.crashlytics.handledGeofenceException(it)
                                }
                    }

                    override fun onConnectionSuspended(codeError: Int) {
                        CoreManager.crashlytics.recordException(Exception("onConnectionSuspended with code error $codeError"))
                    }
                })
                .build()

        // Result.success is returned right after connect, before onConnected runs, so the result
        // does not reflect whether removal worked and failures reach crashlytics only.
        mGoogleApiClient.connect()

        //GMS END

        return Result.success()
    }

    abstract fun buildGeofencingReceiver(): Intent
}
