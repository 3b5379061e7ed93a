/*
 * Handles Firebase Cloud Messaging callbacks and leaves display and config checks to subclasses. A
 * new token is put into a one-time background job that waits for network, and is also attached to
 * crash reports. An incoming message is flattened into a single string map and passed to
 * sendNotification. If that step throws, sendException and Crashlytics both record it.
 * handleIntent edits the raw intent extras before the Firebase base class reads them.
 */
package com.braririo.core.modules.push_token.presentation

import android.content.Intent
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.braririo.core.CoreManager
import com.braririo.core.modules.push_token.domain.SendTokenWorker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

abstract class CorePushService : FirebaseMessagingService(), CoreAbsPushService {

    /**
     * Called when a new push token is issued; sends it to the backend and records it.
     */

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The send job is queued before the token is logged, so a logging failure cannot stop the
        // job from being scheduled.
        callSendTokenWorker(token)

        // Later crash reports carry the latest token as a custom key.
        CoreManager.crashlytics.setCustomKey("pushToken", token)
        CoreManager.logger.d("New Google push token received ${token}")
    }

    override fun callSendTokenWorker(token: String) {
        // With this constraint the job stays pending until the device has a connected network,
        // then WorkManager runs it.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val dataBuilder = Data.Builder()
        // The token travels as worker input data under "KEY_TOKEN", so the worker must read it
        // with the same key.
        dataBuilder.putString("KEY_TOKEN", token)
        val work = OneTimeWorkRequest.Builder(SendTokenWorker::class.java)
                .setConstraints(constraints)
                .setInputData(dataBuilder.build())
                .build()
        // Each call queues a separate request, so every new token gets its own send attempt.
        WorkManager.getInstance().beginWith(work).enqueue()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        try {
            CoreManager.logger.d("Google push message received notification - ${Gson().toJson(remoteMessage.notification)}")
            CoreManager.logger.d("Google push message received data - ${Gson().toJson(remoteMessage.data)}")

            // Title, body and image become empty strings when missing, so sendNotification always
            // finds these three keys.
            val data = mutableMapOf<String, String>()
            data["title"] = remoteMessage.notification?.title ?: ""
            data["body"] = remoteMessage.notification?.body ?: ""
            data["img"] = remoteMessage.notification?.imageUrl?.toString() ?: ""
            // Data-payload keys are copied last and replace the defaults with the same name. For
            // example, a data entry "title"="Sale" overrides the notification title.
            data.putAll(remoteMessage.data)

            sendNotification(data)

        } catch (e: Exception) {
            // With the next line, one failure produces two Crashlytics reports: the synthetic one
            // from sendException and the original exception.
            sendException(e, remoteMessage)
            CoreManager.crashlytics.recordException(e)
        }
    }

    override fun handleIntent(intent: Intent) {
        // These extras must be changed before super.handleIntent, because the base class reads the
        // intent when it is called.
        intent.removeExtra("gcm.notification.e")
        intent.removeExtra("gcm.notification.title")
        intent.removeExtra("gcm.notification.body")
        intent.removeExtra("google.c.a.e")
        intent.removeExtra("collapse_key");
        intent.putExtra("gcm.notification.mutable_content", true);
        intent.putExtra("gcm.notification.content_available", true);

        super.handleIntent(intent)
    }

    /**
     * Only acts when the argument is a RemoteMessage; for any other type it does nothing. It logs
     * breadcrumbs about the message data and context, then records a new exception.
     */
    override fun <T> sendException(e: Exception, remoteMessage: T) {
        if (remoteMessage is RemoteMessage) {
            CoreManager.crashlytics.log("remoteMessage is null - ${false}")

            CoreManager.crashlytics.log(
                    "remoteMessage.data is null or empty - ${remoteMessage.data.isNullOrEmpty()}"
            )

            if (remoteMessage.data.containsKey("type")) {
                CoreManager.crashlytics.log(
                        "remoteMessage.data keys type is - ${remoteMessage.data["type"]}"
                )
            } else {
                CoreManager.crashlytics.log("remoteMessage.data doesn't contain key type")
            }

            CoreManager.crashlytics.log("baseContext is null - ${baseContext == null}");

            CoreManager.crashlytics.log("data - ${remoteMessage.data}")
            CoreManager.crashlytics.recordException(Exception("notification is null"))
        }
    }
}
