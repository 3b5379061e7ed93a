// Stand-in for com.firebase.jobdispatcher.Constraint (firebase-jobdispatcher, not served by Maven Central):
// conditions a job waits for.
package com.firebase.jobdispatcher;

public final class Constraint {

    /** Run only on an unmetered network (e.g. Wi-Fi). */
    public static final int ON_UNMETERED_NETWORK = 1;

    private Constraint() {
    }
}
