/*
 * WorkManager worker that runs the repository's push token check and reports success once the
 * check returns, without looking at its outcome.
 */
package com.braririo.core.modules.push_token.domain

import android.content.Context
import androidx.work.WorkerParameters
import com.braririo.core.app.data.workers.CoreBaseWorker
import com.braririo.core.modules.push_token.data.repositories.TokenRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CheckPushTokenWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoreBaseWorker(context, workerParams) {

    private val repository: TokenRepository = TokenRepository()

    override fun doWork(): Result {
        // runBlocking returns only after the launched child coroutine finishes, so the worker
        // thread waits for checkPushToken.
        runBlocking {
            launch {
                repository.checkPushToken()
            }
        }
        return Result.success()
    }
}
