/*
 * Removes a list of geofences by ID through the Play services geofencing client, once a
 * GoogleApiClient connection to the location API is up. doWork only builds and connects the
 * client. The removal, its success log and any failure reporting all happen later, inside the
 * connection callbacks.
 */
package com.braririo.core.modules.geofencing.domain

import android.content.Context
import android.os.Bundle

import androidx.work.WorkerParameters

import com.braririo.core.CoreManager
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices

class CoreAbsRemoveListOfGeofencesWorkerImpl(context: Context,
                                             workerParams: WorkerParameters):
    CoreAbsRemoveListGeofenceWorker(context, workerParams){

    /**
     * Success is returned as soon as connect() is called, so the worker's result does not show
     * whether the connection or the removal worked.
     */
    override fun doWork(): Result {
        GoogleApiClient.Builder(context).
            addApi(LocationServices.API).
            addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks{

                override fun onConnected(bundle: Bundle?) {

                    // The IDs come from the superclass and are copied into a new mutable list, and
                    // a null list is passed on as null.
                    LocationServices.getGeofencingClient(context).
                        removeGeofences(geofencesId?.toMutableList()).
                        addOnSuccessListener {
                            CoreManager.logger.d("Remove list geofence success")
                        }.
                        addOnFailureListener {
                            CoreManager.crashlytics.handledGeofenceException(it)
                        }
                }

                // A suspension is only recorded as an exception, and no reconnect or retry is
                // attempted here.
                override fun onConnectionSuspended(codeError: Int) {
                    CoreManager.crashlytics.recordException(Exception("onConnectionSuspended with code error $codeError"))
                }

            }).build().connect()
        
        return Result.success()
    }
}
