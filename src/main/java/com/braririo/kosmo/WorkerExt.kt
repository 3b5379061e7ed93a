/*
 * Builds a one-time WorkManager request for the receiver worker class, lets the caller fill
 * constraints and input data through one lambda, enqueues it, and returns the request id as a
 * string.
 */
package com.braririo.kosmo

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

fun <T: ListenableWorker> KClass<T>.enqueue(
    timeSeconds: Long = 0,
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    builderData: (Constraints.Builder, Data.Builder) -> Unit = { _, _ -> }
): String {
    val constraintsBuilder =  Constraints.Builder()
    val dataBuilder = Data.Builder()

    builderData(constraintsBuilder, dataBuilder)

    val constraints = constraintsBuilder.build()
    val data = dataBuilder.build()

    val request = OneTimeWorkRequest.Builder(this.java).apply {
        setConstraints(constraints)
        setInputData(data)

        // Zero means no initial delay is set, so the work may run as soon as its constraints
        // allow.
        if (timeSeconds != 0L) setInitialDelay(timeSeconds, timeUnit)
    }

    // The no-argument getInstance relies on WorkManager's default initialization.
    return request.build().also { WorkManager.getInstance().enqueue(it) }.id.toString()
}
