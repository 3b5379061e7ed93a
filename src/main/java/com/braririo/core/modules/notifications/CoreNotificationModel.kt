/*
 * Pairs a notification with its channel and an id that defaults to the current milliseconds
 * truncated to Int.
 */
package com.braririo.core.modules.notifications

import android.app.Notification

data class CoreNotificationModel(val notification: Notification,
                                 val channel: CoreNotificationChannelModel,
                                 val id: Int = System.currentTimeMillis().toInt())
