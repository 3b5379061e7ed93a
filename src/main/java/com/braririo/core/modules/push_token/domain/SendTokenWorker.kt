/*
 * WorkManager worker that takes a token from its input data and hands it to the repository to
 * send, blocking until that call finishes.
 */
package com.braririo.core.modules.push_token.domain

import android.content.Context
import androidx.work.WorkerParameters
import com.braririo.core.app.data.workers.CoreBaseWorker
import com.braririo.core.modules.push_token.data.repositories.TokenRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SendTokenWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoreBaseWorker(context, workerParams) {

    private val repository = TokenRepository()

    companion object {
        const val KEY_TOKEN = "KEY_TOKEN"
    }

    /**
     * A missing KEY_TOKEN input becomes an empty string instead of null.
     */
    private var token: String = inputData.getString(KEY_TOKEN).orEmpty()

    override fun doWork(): Result {
        runBlocking {
            launch {
                repository.sendTokenFromLocal(token, "")
            }
        }

        // Success is returned without checking the send's outcome.
        return Result.success()
    }
}
