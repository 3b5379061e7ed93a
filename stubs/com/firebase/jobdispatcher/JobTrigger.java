// Stand-in for com.firebase.jobdispatcher.JobTrigger (firebase-jobdispatcher, not served by Maven Central):
// when a job may run.
package com.firebase.jobdispatcher;

public class JobTrigger {

    JobTrigger() {
    }

    /** Runs the job between windowStart and windowEnd seconds from now (or from its last run). */
    static final class ExecutionWindowTrigger extends JobTrigger {
        final int windowStart;
        final int windowEnd;

        ExecutionWindowTrigger(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }
    }
}
