package com.braririo.modules.push_token.presentation

import com.braririo.R
import com.braririo.core.CoreManager
import com.braririo.core.modules.notifications.CoreNotificationView
import com.braririo.core.modules.push_token.presentation.CorePushService

/**
 * The app's FCM service: a new token is sent by the base class; every message becomes a
 * notification on the channel of its type, shown only when the user keeps that kind enabled.
 */
class PushService : CorePushService() {

    override fun validConfig(channel: String): Boolean {
        val preferences = CoreManager.sharedPreferences
        // The master switch is checked first, then the switch for the channel. Every channel other
        // than the two reminders follows the newsletter setting.
        return preferences.enabledNotifications && when (channel) {
            getString(R.string.notification_channel_id_booking_reminder) -> preferences.enabledReminderNotifications
            getString(R.string.notification_channel_id_review_reminder) -> preferences.enabledReviewNotifications
            else -> preferences.enabledNewsletterNotifications
        }
    }

    override fun sendNotification(data: Map<String, String>) {
        val notificationModel = PushNotificationModelFactory(this, data).build()
        // The model is built first because the check goes by the channel id chosen from the
        // message type.
        if (validConfig(notificationModel.channel.id)) {
            CoreNotificationView(this).show(notificationModel)
        }
    }
}
