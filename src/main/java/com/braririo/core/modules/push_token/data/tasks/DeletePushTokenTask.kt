/*
 * Deletes a push token through the API in a background task, reporting the result only via the
 * no-argument onSuccess or onError callbacks.
 */
package com.braririo.core.modules.push_token.data.tasks

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.background_tasks.BackgroundTask
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.responses.ApiResponse

class DeletePushTokenTask(
    private val api: CoreApiApp,
    private val token: String,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit
) : BackgroundTask() {

    override fun run() {
        try {
            val call = api.deleteToken(token)
            val response = ApiResponse(call, call.execute())
            // A successful status with a null body still goes to onError.
            if (response.isSuccessful && response.body != null) {
                onSuccess()
            } else {
                onError()
            }
        } catch (e: Exception) {
            // Exceptions are recorded here because onError carries no details.
            CoreManager.crashlytics.recordException(e)
            onError()
        }
    }
}
