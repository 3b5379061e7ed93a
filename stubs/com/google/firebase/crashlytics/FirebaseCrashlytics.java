// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not served by Maven
// Central). The real one uploads reports to Firebase; this one records them locally in the log (tag
// FirebaseCrashlytics): log messages are kept and written out with each non-fatal exception, together with
// the user id and the custom keys, as Crashlytics attaches them to a report.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    /** Crashlytics keeps the most recent log lines of a session with a report. */
    private static final int MAX_LOG_LINES = 64;

    private final List<String> logLines = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId = "";

    FirebaseCrashlytics() {
    }

    public synchronized void log(String message) {
        logLines.add(message);
        // Caps the log by line count, while the real SDK caps it by size (64 KB), not by lines.
        if (logLines.size() > MAX_LOG_LINES) logLines.remove(0);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        StringBuilder report = new StringBuilder("Non-fatal exception recorded");
        report.append("\nuser: ").append(userId);
        report.append("\nkeys: ").append(customKeys);
        for (String line : logLines) report.append("\nlog: ").append(line);
        Log.e(TAG, report.toString(), throwable);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }

    public void setCustomKey(String key, boolean value) {
        putKey(key, Boolean.toString(value));
    }

    public void setCustomKey(String key, String value) {
        putKey(key, value);
    }

    public void setCustomKey(String key, long value) {
        putKey(key, Long.toString(value));
    }

    public void setCustomKey(String key, int value) {
        putKey(key, Integer.toString(value));
    }

    public void setCustomKey(String key, float value) {
        putKey(key, Float.toString(value));
    }

    public void setCustomKey(String key, double value) {
        putKey(key, Double.toString(value));
    }

    private synchronized void putKey(String key, String value) {
        if (key == null) throw new NullPointerException("Custom attribute key must not be null.");
        customKeys.put(key, value);
    }
}
