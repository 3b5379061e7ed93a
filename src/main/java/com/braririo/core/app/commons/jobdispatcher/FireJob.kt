/*
 * Builds and schedules recurring jobs for JobService classes through FirebaseJobDispatcher. Every
 * builder here uses the same trigger window, linear retry, FOREVER lifetime and a tag taken from
 * the class simple name. The two getJob variants only build a job, while schedule also submits it.
 * Each call creates a new dispatcher from the context that CoreManager.contextLambda returns.
 */
package com.braririo.core.app.commons.jobdispatcher

import com.braririo.core.CoreManager
import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Job
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger
import java.util.concurrent.TimeUnit

private fun dispatcher(): FirebaseJobDispatcher {
    return FirebaseJobDispatcher(GooglePlayDriver(CoreManager.contextLambda.invoke()))
}

/**
 * Evaluates to 0, because converting SECONDS to seconds returns its input, so the window opens at
 * once.
 */
private val periodicity = TimeUnit.SECONDS.toSeconds(0).toInt()

/**
 * 60 seconds, which makes the trigger window run from 0 to 60 seconds.
 */
private val toleranceInterval = TimeUnit.SECONDS.toSeconds(60).toInt()

/**
 * Takes the service class from an instance. Since the tag is the simple name and replaceCurrent is
 * false, an existing job with the same tag is kept.
 */
fun <R : JobService> R.getJob(): Job = dispatcher()
        .newJobBuilder()
        .setService(this.javaClass)
        .setTag(this.javaClass.simpleName)
        .setReplaceCurrent(false)
        .setLifetime(Lifetime.FOREVER)
        .setTrigger(Trigger.executionWindow(periodicity, periodicity + toleranceInterval))
        .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
        .setRecurring(true)
        .setConstraints(Constraint.ON_UNMETERED_NETWORK)
        .build()

fun <R : JobService> Class<R>.getJob(): Job = dispatcher()
        .newJobBuilder()
        .setService(this)
        .setTag(this.simpleName)
        .setReplaceCurrent(false)
        .setLifetime(Lifetime.FOREVER)
        .setTrigger(Trigger.executionWindow(periodicity, periodicity + toleranceInterval))
        .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
        .setRecurring(true)
        .setConstraints(Constraint.ON_UNMETERED_NETWORK)
        .build()

/**
 * Unlike getJob, the caller chooses replaceCurrent and the constraint, and the defaults match
 * getJob.
 */
fun <R : JobService> Class<R>.schedule(replaceCurrent: Boolean = false,
                                       constraint: Int = Constraint.ON_UNMETERED_NETWORK
): Job = dispatcher().run {
    val job = newJobBuilder()
            .setService(this@schedule)
            .setTag(this@schedule.simpleName)
            .setReplaceCurrent(replaceCurrent)
            .setLifetime(Lifetime.FOREVER)
            .setTrigger(Trigger.executionWindow(periodicity, periodicity + toleranceInterval))
            .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
            .setRecurring(true)
            .setConstraints(constraint)
            .build()

    // mustSchedule throws if scheduling fails. The exception is only recorded, so the built job is
    // returned either way.
    try {
        mustSchedule(job)
    } catch (e: Exception) {
        CoreManager.crashlytics.recordException(e)
    }
    return@run job
}
