// Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf, not served by Maven Central): times the
// span between start() and stop() and records it locally in the log (tag FirebasePerformance) when
// performance collection is enabled. Names follow the real rules (1 to 100 characters, no surrounding
// spaces, no leading underscore); a trace with an invalid name is not recorded.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;

public class Trace {

    private static final String TAG = "FirebasePerformance";

    private final String name;
    private final FirebasePerformance performance;
    private long startedAt = -1;
    private boolean stopped;

    public Trace(String name, FirebasePerformance performance) {
        this.name = name;
        this.performance = performance;
    }

    public void start() {
        String invalid = validate(name);
        if (invalid != null) {
            Log.e(TAG, "Cannot start trace '" + name + "'. " + invalid);
            return;
        }
        if (startedAt >= 0) {
            Log.e(TAG, "Trace '" + name + "' has already started, should not start again!");
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0) {
            Log.e(TAG, "Trace '" + name + "' has not been started so unable to stop!");
            return;
        }
        if (stopped) {
            Log.e(TAG, "Trace '" + name + "' has already stopped, should not stop again!");
            return;
        }
        stopped = true;
        long durationMs = SystemClock.elapsedRealtime() - startedAt;
        if (performance.isPerformanceCollectionEnabled()) {
            Log.i(TAG, "Trace '" + name + "': " + durationMs + " ms");
        }
    }

    private static String validate(String name) {
        if (name == null || name.isEmpty()) return "Trace name must not be empty.";
        if (name.length() > 100) return "Trace name must not exceed 100 characters.";
        if (!name.trim().equals(name)) return "Trace name must not contain leading or trailing whitespace.";
        if (name.startsWith("_")) return "Trace name must not start with '_'.";
        return null;
    }
}
