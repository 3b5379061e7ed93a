// Stand-in for com.adjust.sdk.Adjust (Adjust SDK, not served by Maven Central). The real SDK sends
// attribution and events to Adjust's servers; this one records them locally in the log (tag Adjust), after
// the same checks the SDK makes: it starts only with a valid config, drops events before it has started, drops
// malformed events and, as the SDK's order-id deduplication does, events whose order id was already tracked.
package com.adjust.sdk;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Adjust {

    private static final String TAG = "Adjust";

    private static AdjustConfig config;
    private static final Set<String> trackedOrderIds = new HashSet<>();

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        String problem = adjustConfig == null ? "AdjustConfig missing" : adjustConfig.problem();
        if (problem != null) {
            Log.e(TAG, problem + ". AdjustConfig not initialized correctly");
            return;
        }
        if (config != null) {
            Log.e(TAG, "Adjust already initialized");
            return;
        }
        config = adjustConfig;
        if (config.logLevel != LogLevel.SUPRESS) Log.i(TAG, "Started in " + config.environment + " environment for app " + config.appToken);
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.e(TAG, "Adjust not initialized correctly, event not tracked");
            return;
        }
        String problem = event == null ? "Event missing" : event.problem();
        if (problem != null) {
            Log.e(TAG, problem + ", event not tracked");
            return;
        }
        if (event.orderId != null && !trackedOrderIds.add(event.orderId)) {
            Log.i(TAG, "Skipping duplicated order ID '" + event.orderId + "'");
            return;
        }
        // Recorded whatever the log level: this log is the stand-in's record of the tracked events.
        Log.i(TAG, "Tracked " + event);
    }
}
