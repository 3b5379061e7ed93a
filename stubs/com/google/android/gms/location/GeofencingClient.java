// Stand-in for com.google.android.gms.location.GeofencingClient (play-services-location): the served client
// registers geofences with Google Play services. This one keeps the registered geofences (with the
// PendingIntent each was added with) for the whole process, applies the Play services limits (fine location
// permission, 100 geofences, 5 PendingIntents) and removes them by PendingIntent or by request id. It does
// not watch the location itself.
package com.google.android.gms.location;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeofencingClient {

    private static final int MAX_GEOFENCES = 100;
    private static final int MAX_PENDING_INTENTS = 5;

    /** Registered geofences of the app, by request id. */
    private static final Map<String, Registration> REGISTERED = new LinkedHashMap<>();

    private static final class Registration {
        final Geofence geofence;
        final PendingIntent intent;

        Registration(Geofence geofence, PendingIntent intent) {
            this.geofence = geofence;
            this.intent = intent;
        }
    }

    private final Context context;

    public GeofencingClient(Activity activity) {
        this((Context) activity);
    }

    public GeofencingClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Succeeds even with location turned off, unlike the real client, which then fails with
     * GEOFENCE_NOT_AVAILABLE.
     */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
        if (context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Geofencing requires permission ACCESS_FINE_LOCATION");
        }
        synchronized (REGISTERED) {
            Set<String> ids = new HashSet<>(REGISTERED.keySet());
            Set<PendingIntent> intents = new HashSet<>();
            for (Registration registration : REGISTERED.values()) intents.add(registration.intent);
            for (Geofence geofence : request.getGeofences()) ids.add(geofence.getRequestId());
            intents.add(intent);
            if (ids.size() > MAX_GEOFENCES) return failed(GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES);
            if (intents.size() > MAX_PENDING_INTENTS) return failed(GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS);
            // A geofence with a request id already registered replaces the old one.
            for (Geofence geofence : request.getGeofences()) {
                REGISTERED.put(geofence.getRequestId(), new Registration(geofence, intent));
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent intent) {
        synchronized (REGISTERED) {
            Iterator<Registration> it = REGISTERED.values().iterator();
            while (it.hasNext()) if (it.next().intent.equals(intent)) it.remove();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> requestIds) {
        synchronized (REGISTERED) {
            for (String id : requestIds) REGISTERED.remove(id);
        }
        return Tasks.forResult(null);
    }

    private static Task<Void> failed(int statusCode) {
        return Tasks.forException(new ApiException(new Status(statusCode, GeofenceStatusCodes.getStatusCodeString(statusCode))));
    }
}
