/*
 * Gives the core notification builder its tap action and its two icons.
 */
package com.braririo.modules.push_token.presentation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.braririo.R
import com.braririo.core.modules.notifications.CoreAbsNotificationBuilder
import com.braririo.modules.splash.presentation.SplashActivity

/**
 * A tap on the notification opens the app, with the message data as extras.
 */
class PushNotificationBuilder(context: Context, dataNotification: Map<String, String>, channelId: String) :
    CoreAbsNotificationBuilder(context, dataNotification, channelId) {

    override fun buildPendingIntent(): PendingIntent {
        // NEW_TASK lets the activity start from the service's non-activity context. CLEAR_TOP
        // closes the activities above an existing SplashActivity in the task.
        val intent = SplashActivity.getCallingIntent(context)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        dataNotification.forEach { (key, value) -> intent.putExtra(key, value.toString()) }
        // The request code comes from the current time, so each notification gets its own
        // PendingIntent and FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier one.
        return PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun getLargeNotificationIcon(): Int = R.drawable.ic_braririo_large

    override fun getSmallNotificationIcon(): Int = R.drawable.ic_notification
}
