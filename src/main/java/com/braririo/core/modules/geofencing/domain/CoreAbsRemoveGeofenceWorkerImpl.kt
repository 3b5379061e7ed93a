/*
 * Removes one geofence from the geofencing client after a Google API client connects, identifying
 * it by an id rebuilt from the input fields, and drops that same id from stored preferences when
 * the removal succeeds.
 */
package com.braririo.core.modules.geofencing.domain

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.annotation.RequiresPermission
import androidx.work.WorkerParameters
import com.braririo.core.CoreManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices

class CoreAbsRemoveGeofenceWorkerImpl(context: Context, workerParams: WorkerParameters) : CoreAbsRemoveGeofenceWorker(context, workerParams) {

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    override fun doWork(): Result {

        //GMS BEGIN
        val mGoogleApiClient = GoogleApiClient.Builder(context).addApi(LocationServices.API)
                .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(bundle: Bundle?) {

                        // The id must equal the comma-joined url, latitude, longitude and radius
                        // string the geofence was registered under, or nothing registered matches
                        // it.
                        val geofenceIds: MutableList<String> = mutableListOf("$url,$lat,$lng,$radio")
                        val geofencingRequest = LocationServices.getGeofencingClient(context).removeGeofences(
                                geofenceIds
                        ).addOnSuccessListener {
                            // Geofences removed
                            CoreManager.sharedPreferences.removeGeofences(geofenceIds.toList())
                        }.addOnFailureListener {
                            // Failed to remove geofences
                            CoreManager.crashlytics.handledGeofenceException(it)
                        }
                    }

                    override fun onConnectionSuspended(codeError: Int) {
                        // The message carries the geofence id so the failed removal can be
                        // identified.
                        CoreManager.crashlytics.recordException(Exception("onConnectionSuspended with code error $codeError - geofence id $url,$lat,$lng,$radio"))
                    }
                })
                .build()

        // doWork reports success right after connect, before onConnected runs, so removal failures
        // show up only through crashlytics.
        mGoogleApiClient.connect()

        //GMS END

        return Result.success()
    }
}
