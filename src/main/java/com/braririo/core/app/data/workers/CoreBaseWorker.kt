package com.braririo.core.app.data.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Base of the app's background workers; each subclass does its job in doWork().
 */
abstract class CoreBaseWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams)
