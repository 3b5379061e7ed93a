/*
 * Tracks device location per activity through fused location clients, keyed by each activity's
 * uniqueName() in maps held in the companion object and so shared by every instance.
 * locationProviderSupport must run first to store the activity and its client. startTrack then
 * builds a request and calls prepareUpdates, which registers a callback that forwards each
 * result's lastLocation to the activity's locationChanged. stopUpdates unregisters and drops that
 * callback, and cleanLocationProviderSupport also forgets the activity and client.
 */
package com.braririo.core.app.data.providers

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.kosmo.uniqueName
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Usage!!
 *
 * ONCREATE:
 * locationProviderSupport()
 *
 * ONPAUSE / ONDESTROY:
 * cleanLocationProviderSupport()
 *
 * if (userAllowsLocaizacion()) startTrack { createNewLocationRequest() }
 * else requestPermission()
 *
 * fun createNewLocationRequest() {
 *      priority...
 *      intervals...
 * }
 *
 * REQUEST PERMISSION HAS TO BE INCLUDED...
 *
 * FUN "locationChanged(" LOCATION IS TREATED ON BASE ACTIVITY...
 *
 */
class LocationProviderImpl : AbsLocationProvider<LocationRequest> {

    companion object {

        /**
         * Created lazily on the first getInstance call and returned unchanged afterwards.
         */
        private lateinit var instance: LocationProviderImpl
        val activitiesMap = mutableMapOf<String, BaseActivity>()
        private val providersMap = mutableMapOf<String, FusedLocationProviderClient>()
        private val callbackMap = mutableMapOf<String, LocationCallback>()

        fun getInstance(): LocationProviderImpl {
            if (!this::instance.isInitialized) instance = LocationProviderImpl()
            return instance
        }
    }

    /**
     * Overwritten on every startTrack, so it holds only the most recently built request.
     */
    private lateinit var locationRequest: LocationRequest

    override fun <T : BaseActivity> locationProviderSupport(activity: T) {
        // Registers again if either map lacks the key, overwriting both entries with this activity
        // and a fresh client.
        if (!activitiesMap.containsKey(activity.uniqueName()) || !providersMap.containsKey(activity.uniqueName())) {
            activitiesMap[activity.uniqueName()] = activity
            providersMap[activity.uniqueName()] =
                LocationServices.getFusedLocationProviderClient(activity)
        }
    }

    override fun <T : BaseActivity> cleanLocationProviderSupport(activity: T) {
        // Runs before the entries are removed, because stopUpdates returns early unless both the
        // activity and client entries still exist.
        stopUpdates(activity)
        if (activitiesMap.containsKey(activity.uniqueName())) activitiesMap.remove(activity.uniqueName())
        if (providersMap.containsKey(activity.uniqueName())) providersMap.remove(activity.uniqueName())
    }

    override fun <T : BaseActivity> startTrack(activity: T, options: (LocationRequest) -> Unit) {
        locationRequest = LocationRequest()
        // Set before options runs, so the lambda can still override the priority; it stays
        // balanced power accuracy unless changed.
        locationRequest.priority = PRIORITY_BALANCED_POWER_ACCURACY
        options(locationRequest)
        prepareUpdates(activity, locationRequest)
    }

    override fun <T : BaseActivity> stopTrack(activity: T) {
        stopUpdates(activity)
    }

    override fun <T : BaseActivity> prepareUpdates(activity: T, locationRequest: LocationRequest) {
        if (!activitiesMap.containsKey(activity.uniqueName())) return
        if (!providersMap.containsKey(activity.uniqueName())) return
        // A second startTrack without stopping stops here: its freshly configured request is
        // ignored and updates keep the first request's settings.
        if (callbackMap.containsKey(activity.uniqueName())) return

        // The activity is looked up in the map when each result arrives, so results arriving after
        // cleaning find no entry and are dropped; null results are skipped.
        callbackMap[activity.uniqueName()] = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                locationResult?.let { result ->
                    activitiesMap[activity.uniqueName()]?.locationChanged(result.lastLocation)
                }
            }
        }

        // Either fine or coarse permission is enough; the method returns without requesting
        // updates only when both are denied.
        activitiesMap[activity.uniqueName()]?.let { baseActivity ->
            if (ActivityCompat.checkSelfPermission(
                    baseActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    baseActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Results are delivered on the main thread's looper.
            providersMap[activity.uniqueName()]?.requestLocationUpdates(
                locationRequest, callbackMap[activity.uniqueName()], Looper.getMainLooper()
            )
        }
    }

    /**
     * Does nothing if the activity was cleaned first; cleanLocationProviderSupport removes
     * the callback itself before cleaning.
     */
    override fun <T : BaseActivity> stopUpdates(activity: T) {
        if (!activitiesMap.containsKey(activity.uniqueName())) return
        if (!providersMap.containsKey(activity.uniqueName())) return
        if (!callbackMap.containsKey(activity.uniqueName())) return
        providersMap[activity.uniqueName()]?.removeLocationUpdates(callbackMap[activity.uniqueName()])
        // Removing the entry lets a later prepareUpdates for the same key register a new callback.
        callbackMap.remove(activity.uniqueName())
    }
}
