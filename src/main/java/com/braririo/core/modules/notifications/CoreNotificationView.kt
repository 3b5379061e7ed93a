/*
 * Posts a CoreNotificationModel through the system NotificationManager and reports the id it used.
 */
package com.braririo.core.modules.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class CoreNotificationView(val context: Context) {

    private var notificationManager: NotificationManager

    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun show(notificationModel: CoreNotificationModel, notificationShown: (id: Int) -> Unit = { _ -> }) {
        // Channels exist only from API 26 (O). Creating an existing channel again keeps its
        // current settings, so this can run before every notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(notificationModel.channel.id,
                    notificationModel.channel.name,
                    notificationModel.channel.importance).apply {
                description = notificationModel.channel.description
            })
        }

        notificationManager.notify(notificationModel.id, notificationModel.notification)
        // Runs after notify, so the callback receives an id that has already been posted.
        notificationShown.invoke(notificationModel.id)
    }
}
