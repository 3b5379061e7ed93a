// Stand-in for com.firebase.jobdispatcher.Driver (firebase-jobdispatcher, not served by Maven Central): what
// the dispatcher hands its jobs to.
package com.firebase.jobdispatcher;

public interface Driver {

    int SCHEDULE_RESULT_SUCCESS = 0;
    int SCHEDULE_RESULT_UNKNOWN_ERROR = 1;
    int SCHEDULE_RESULT_NO_DRIVER_AVAILABLE = 2;

    /** Schedules the job; one of the SCHEDULE_RESULT_ codes. */
    int schedule(Job job);
}
