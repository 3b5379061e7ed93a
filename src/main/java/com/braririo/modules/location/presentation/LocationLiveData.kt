/*
 * Location updates are requested from the fused provider when this LiveData gains an active
 * observer, and removed when it has none. Results are delivered on the main looper. The permission
 * check runs only in onActive, so a permission granted later takes effect the next time observers
 * become active.
 */
package com.braririo.modules.location.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.braririo.core.CoreManager
import com.braririo.modules.map_activities.data.models.LocationModel
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * The device location from the fused location provider, while it has active observers: each
 * update is sent as it arrives. Without a location permission nothing is sent.
 */
class LocationLiveData : LiveData<LocationModel>() {

    /**
     * Taken once at construction; it serves both the provider client and the permission checks.
     */
    private val context = CoreManager.contextLambda()
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            // Only the last location of each result is posted; a null result or location leaves
            // the current value as it was.
            locationResult?.lastLocation?.let { value = LocationModel(it.latitude, it.longitude) }
        }
    }

    override fun onActive() {
        super.onActive()
        if (!hasLocationPermission()) return
        val locationRequest = LocationRequest.create().apply {
            // Balanced accuracy; asks for updates about every 10 s and accepts them as often as
            // every 5 s (values in milliseconds).
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 10000
            fastestInterval = 5000
        }
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun onInactive() {
        super.onInactive()
        // Stops updates as soon as nothing observes, so the provider is not kept running.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Either fine or coarse permission is enough to start updates.
     */
    private fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
