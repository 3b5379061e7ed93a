/*
 * Builds the welcome city notification model from a geofence model and the raw notification map.
 * buildWelcomeCity resolves the welcome city channel id, has the subclass build the Notification
 * on that channel, and wraps it with matching channel settings and a fixed id.
 */
package com.braririo.core.modules.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.braririo.core.R
import com.braririo.core.modules.welcome_city.data.notification.CoreNotificationGeofenceModel

abstract class CoreAbsNotificationModelFromGeofencingFactory(
    open val context: Context,
    open val notification: Map<String, Any>) {

    // Factory method to build the welcome city notification
    fun buildWelcomeCity(it: CoreNotificationGeofenceModel): CoreNotificationModel {
        // The same id is passed to the subclass and stored in the channel model, so the
        // notification posts to the channel that gets created.
        val channelId = context.getString(R.string.notification_channel_id_welcome_city)
        return CoreNotificationModel(
            buildWelcomeCityNotification(context, it, notification, channelId),
            CoreNotificationChannelModel(
                channelId,
                context.getString(R.string.notification_channel_welcome_city_name),
                context.getString(R.string.notification_channel_newsletter_description),
                importanceDefault
            ),
            NOTIFICATION_WELCOME_CITY
        )
    }

    /**
     * Receives the resolved channel id, which the built Notification must use.
     */
    abstract fun buildWelcomeCityNotification(
        context: Context,
        welcomeCityGeofence: CoreNotificationGeofenceModel,
        notification: Map<String, Any>,
        channelId: String): Notification

    /**
     * IMPORTANCE_DEFAULT exists from API 24 (N); older devices get 0.
     */
    private val importanceDefault: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            NotificationManager.IMPORTANCE_DEFAULT
        else 0

    companion object {
        /**
         * A fixed id, so a new welcome city notification replaces the previous one instead of
         * stacking.
         */
        private const val NOTIFICATION_WELCOME_CITY = 1000
    }
}
