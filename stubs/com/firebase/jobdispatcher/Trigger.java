// Stand-in for com.firebase.jobdispatcher.Trigger (firebase-jobdispatcher, not served by Maven Central):
// makes job triggers.
package com.firebase.jobdispatcher;

public final class Trigger {

    /** Runs the job as soon as its constraints allow. */
    static final JobTrigger NOW = new JobTrigger();

    private Trigger() {
    }

    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0) throw new IllegalArgumentException("Window start can't be less than 0");
        if (windowEnd < windowStart) throw new IllegalArgumentException("Window end can't be less than window start");
        return new JobTrigger.ExecutionWindowTrigger(windowStart, windowEnd);
    }
}
