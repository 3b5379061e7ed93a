// Stand-in for com.firebase.jobdispatcher.JobService (firebase-jobdispatcher, not served by Maven Central):
// the base class of the services jobs run in. The app names it only as a type bound.
package com.firebase.jobdispatcher;

import android.app.Service;

public abstract class JobService extends Service {
}
