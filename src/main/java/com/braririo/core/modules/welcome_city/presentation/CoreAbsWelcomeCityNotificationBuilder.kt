/*
 * Gives CoreAbsNotificationBuilder its tap action: buildPendingIntent wraps the activity Intent
 * that a subclass returns from buildWelcomeCityActivityIntent into a PendingIntent.
 */
package com.braririo.core.modules.welcome_city.presentation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.braririo.core.modules.notifications.CoreAbsNotificationBuilder
import com.braririo.core.modules.welcome_city.data.notification.CoreNotificationGeofenceModel

abstract class CoreAbsWelcomeCityNotificationBuilder(
    context: Context,
    private val it: CoreNotificationGeofenceModel,
    data: Map<String, Any>,
    channelId: String
) : CoreAbsNotificationBuilder(context, data, channelId) {

    override fun buildPendingIntent(): PendingIntent {
        val intent = buildWelcomeCityActivityIntent()

        // The request code is fixed at 0, so every call targets the same PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces its earlier extras with this intent's.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    abstract fun buildWelcomeCityActivityIntent(): Intent

}
