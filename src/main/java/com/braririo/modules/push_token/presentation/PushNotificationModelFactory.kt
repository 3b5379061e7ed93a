/*
 * Turns a push message's data into a notification model. The message type chooses one of three
 * channels, whose id, name and description are read from string resources. PushNotificationBuilder
 * then builds the notification for that channel.
 */
package com.braririo.modules.push_token.presentation

import android.content.Context
import com.braririo.R
import com.braririo.core.modules.notifications.CoreAbsNotificationModelFactory
import com.braririo.core.modules.notifications.CoreNotificationChannelModel
import com.braririo.core.modules.notifications.CoreNotificationModel

/**
 * Picks the channel from the message type: booking reminders, review reminders, or the general
 * channel for any other type.
 */
class PushNotificationModelFactory(context: Context, data: Map<String, String>) :
    CoreAbsNotificationModelFactory(context, data) {

    override fun build(): CoreNotificationModel {
        // Any type value other than the two reminder types uses the newsletter channel.
        val channel = when (type) {
            TYPE_REMINDER_COMING_BOOKING -> buildChannel(
                R.string.notification_channel_id_booking_reminder,
                R.string.notification_channel_booking_reminder_name,
                R.string.notification_channel_booking_reminder_description
            )
            TYPE_REMINDER_GIVE_OPINION -> buildChannel(
                R.string.notification_channel_id_review_reminder,
                R.string.notification_channel_review_reminder_name,
                R.string.notification_channel_review_reminder_description
            )
            else -> buildChannel(
                R.string.notification_channel_id_newsletter,
                R.string.notification_channel_newsletter_name,
                R.string.notification_channel_newsletter_description
            )
        }
        // channelId must be set before the builder is created, because the builder receives it.
        channelId = channel.id
        // The model carries the channel as well, so PushService can check with channel.id whether
        // that kind of notification is enabled.
        return CoreNotificationModel(PushNotificationBuilder(context, data, channelId).build(), channel)
    }

    /**
     * Every channel gets importanceDefault from the base class.
     */
    private fun buildChannel(id: Int, name: Int, description: Int) = CoreNotificationChannelModel(
        context.getString(id),
        context.getString(name),
        context.getString(description),
        importanceDefault
    )
}
