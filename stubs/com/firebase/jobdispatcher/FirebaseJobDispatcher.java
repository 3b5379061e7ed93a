// Stand-in for com.firebase.jobdispatcher.FirebaseJobDispatcher (firebase-jobdispatcher, not served by Maven
// Central): builds jobs and schedules them through its driver.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job, throwing when the driver could not. */
    public void mustSchedule(Job job) {
        int result = driver.schedule(job);
        if (result != Driver.SCHEDULE_RESULT_SUCCESS) throw new ScheduleFailedException(result);
    }

    public static final class ScheduleFailedException extends RuntimeException {
        ScheduleFailedException(int result) {
            super("Failed to schedule job: result " + result);
        }
    }
}
