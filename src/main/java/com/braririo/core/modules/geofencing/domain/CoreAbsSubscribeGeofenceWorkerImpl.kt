/*
 * A WorkManager worker that registers one circular geofence with Google Play services, using the
 * coordinates, radius and id supplied by the superclass and a broadcast Intent supplied by each
 * subclass. doWork checks the fine location permission, builds the Geofence and connects a
 * GoogleApiClient; the registration itself runs later, in onConnected. A geofence is registered
 * only while its stored record in CoreManager.sharedPreferences shows no notification shown. A
 * successful registration writes that record back with the count at zero, and failures are only
 * reported to CoreManager.crashlytics.
 */
package com.braririo.core.modules.geofencing.domain

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.work.WorkerParameters

import com.braririo.core.CoreManager
import com.braririo.core.modules.geofencing.data.models.BraririoGeofenceModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

abstract class CoreAbsSubscribeGeofenceWorkerImpl(
    context: Context,
    workerParams: WorkerParameters
) : CoreAbsSetupGeofenceWorker(context, workerParams) {


    /**
     * The result covers only the start of the connection: success is returned right after
     * connect(), while addGeofences runs later in onConnected, so a failed registration still
     * leaves the work marked successful.
     */
    override fun doWork(): Result {

        // Without fine location nothing can be registered, so the work fails before any client is
        // built.
        if (ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            CoreManager.logger.w("Geofence location permission not granted $name")
            return Result.failure()
        }

        val geofence = buildGeofence()

        val apiClient = GoogleApiClient.Builder(context).addApi(LocationServices.API)
            .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                override fun onConnected(bundle: Bundle?) {

                    // Checked again because onConnected runs after doWork has returned and
                    // addGeofences needs this permission; here the callback can only log and
                    // return.
                    if (ActivityCompat.checkSelfPermission(
                            context, Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        CoreManager.logger.w("Geofence location permission not granted $name")
                        return
                    }

                    val geofencingRequest =
                        GeofencingRequest.Builder().setInitialTrigger(Geofence.GEOFENCE_TRANSITION_ENTER)
                            .addGeofence(geofence).build()

                    val intent = buildGeofencingReceiver()

                    // Request code 0, mutable so Play services can attach the geofencing event to
                    // every transition sent through it.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )

                    val geofencingClient = LocationServices.getGeofencingClient(context)

                    // Reads the stored record under the same id the geofence uses.
                    val geofenceModel = CoreManager.sharedPreferences.getGeofence(buildGeofenceId())

                    // A missing record counts as zero: with no record the geofence is registered,
                    // and a stored count of 1 or more skips registration.
                    val timesNotificationShown = geofenceModel?.timesShowNotification ?: 0

                    // Only subscribe while the notification for this geofence has not been shown yet
                    if (timesNotificationShown < 1) {

                        val addGeofencesTask =
                            geofencingClient.addGeofences(geofencingRequest, pendingIntent)

                        addGeofencesTask.addOnSuccessListener(object : OnSuccessListener<Void?> {
                            override fun onSuccess(unused: Void?) {
                                // Stores the registered geofence with its count at 0, so a later
                                // run for the same id registers it again.
                                CoreManager.sharedPreferences.saveGeofence(
                                    BraririoGeofenceModel(
                                        buildGeofenceId(),
                                        url = url,
                                        name = name,
                                        imgUrl = img,
                                        latitude = lat,
                                        longitude = lng,
                                        radio = radio,
                                        timesShowNotification = 0,
                                        type = type
                                    )
                                )
                            }

                        })

                        addGeofencesTask.addOnFailureListener(object : OnFailureListener {
                            override fun onFailure(exception: Exception) {
                                CoreManager.crashlytics.handledGeofenceException(exception, name)
                            }
                        })
                    }
                }

                override fun onConnectionSuspended(number: Int) {
                    // Suspension and connection failure are only reported; nothing reconnects or
                    // reruns the work.
                    CoreManager.crashlytics.recordException("Geofence onConnectionSuspended $number")
                }
            }).addOnConnectionFailedListener(object :
                GoogleApiClient.OnConnectionFailedListener {
                override fun onConnectionFailed(result: ConnectionResult) {
                    CoreManager.crashlytics.recordException("Geofence failed with code ${result.errorCode} and message ${result.errorMessage}")
                }
            }).build()

        apiClient.connect()

        return Result.success()
    }

    /**
     * The request id matches the key of the stored record. The region is a circle of radius radio
     * around lat and lng, and it never expires.
     */
    private fun buildGeofence(): Geofence {

        // ENTER is the transition that the initial trigger and the receivers act on; the
        // loitering delay only matters for DWELL.
        return Geofence.Builder()
            .setRequestId(buildGeofenceId())
            .setCircularRegion(lat, lng, radio)
            .setLoiteringDelay(1)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()
    }

    /**
     * The returned Intent is wrapped with request code 0 and FLAG_UPDATE_CURRENT, so Intents that
     * compare equal share one PendingIntent, and the latest registration replaces its extras.
     */
    abstract fun buildGeofencingReceiver(): Intent
}
