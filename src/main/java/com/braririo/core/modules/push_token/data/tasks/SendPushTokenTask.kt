/*
 * Sends an email's push token in a background task. Every failure, whether a rejected response or
 * a thrown error, reaches onException as an Exception.
 */
package com.braririo.core.modules.push_token.data.tasks

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.background_tasks.BackgroundTask
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.responses.ApiResponse
import com.braririo.core.modules.push_token.data.api.CoreSendPushTokenRequest

class SendPushTokenTask(
    private val api: CoreApiApp,
    private val email: String,
    private val sendFcmTokenRequest: CoreSendPushTokenRequest,
    private val onSuccess: () -> Unit,
    private val onException: (Exception) -> Unit
) : BackgroundTask() {

    override fun run() {
        try {
            val call = api.sendToken(email, sendFcmTokenRequest)
            val response = ApiResponse(call, call.execute())
            // Success needs both a successful status and a non-null body. Otherwise errorMessage,
            // or "Unknown error" if it is null, becomes a new Exception.
            if (response.isSuccessful && response.body != null) {
                onSuccess()
            } else {
                onException.invoke(Exception(response.errorMessage ?: "Unknown error"))
            }
        } catch (e: Exception) {
            // Only thrown exceptions are recorded; rejected responses are not.
            CoreManager.crashlytics.recordException(e)
            onException.invoke(e)
        }
    }
}
