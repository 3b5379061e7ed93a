// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location): the
// served client gets its fixes from Google Play services. This one hands the requests on to the platform's
// android.location.LocationManager (GPS and network providers for high accuracy, the network provider for
// balanced or low power, the passive provider for no power) and passes each fix to the LocationCallback as a
// LocationResult on the requested looper. LocationManager enforces the location permission.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Activity activity) {
        this((Context) activity);
    }

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (callback == null) throw new NullPointerException("callback must not be null");
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null) throw new IllegalStateException("looper is null and the calling thread has no looper");
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Only priority, interval and smallest displacement are used; the fastest interval, number
        // of updates and expiry are ignored, unlike the real client.
        for (String provider : providersFor(request.getPriority())) {
            locationManager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), listener, target);
        }
        listeners.put(callback, listener);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }

    private List<String> providersFor(int priority) {
        List<String> wanted = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
            wanted.add(LocationManager.NETWORK_PROVIDER);
        } else if (priority == LocationRequest.PRIORITY_NO_POWER) {
            wanted.add(LocationManager.PASSIVE_PROVIDER);
        } else {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> existing = locationManager.getAllProviders();
        List<String> providers = new ArrayList<>();
        for (String provider : wanted) if (existing.contains(provider)) providers.add(provider);
        // Without a network provider, fall back on GPS; without either, on the passive provider.
        if (providers.isEmpty() && existing.contains(LocationManager.GPS_PROVIDER)) providers.add(LocationManager.GPS_PROVIDER);
        if (providers.isEmpty()) providers.add(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }
}
