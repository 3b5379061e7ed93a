// Stand-in for com.firebase.jobdispatcher.GooglePlayDriver (firebase-jobdispatcher, not served by Maven
// Central). The real driver passes jobs to the Google Play services scheduler; this one keeps the scheduled
// jobs of the process, by tag: a job whose tag is already scheduled replaces it only when the job asks to
// replace the current one.
package com.firebase.jobdispatcher;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {

    private static final Map<String, Job> SCHEDULED = new LinkedHashMap<>();

    /** The jobs are kept in this process, so the context is not needed. */
    public GooglePlayDriver(Context context) {
    }

    @Override
    public int schedule(Job job) {
        synchronized (SCHEDULED) {
            // Jobs are only stored here and never run, unlike with the real driver.
            if (!SCHEDULED.containsKey(job.getTag()) || job.shouldReplaceCurrent()) SCHEDULED.put(job.getTag(), job);
        }
        return SCHEDULE_RESULT_SUCCESS;
    }
}
