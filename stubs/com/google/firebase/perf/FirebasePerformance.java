// Stand-in for com.google.firebase.perf.FirebasePerformance (firebase-perf, not served by Maven Central).
// The real one uploads trace timings to Firebase; this one hands out traces that time themselves and record
// their duration locally in the log while collection is enabled.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private volatile boolean collectionEnabled = true;

    FirebasePerformance() {
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        collectionEnabled = enable;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName, this);
    }
}
