/*
 * Base for factories that turn a string data map into a CoreNotificationModel through subclass
 * build().
 */
package com.braririo.core.modules.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build

abstract class CoreAbsNotificationModelFactory(
    open val context: Context,
    open val data: Map<String, String>) {

    /**
     * Empty until a subclass assigns the channel it builds for.
     */
    protected var channelId: String = ""

    companion object {
        const val TYPE_REMINDER_COMING_BOOKING = "reminder_coming_booking"
        const val TYPE_REMINDER_GIVE_OPINION = "reminder_give_opinion"
        const val TYPE_OPEN_APP = "open_app"
        const val KEY_NOTIFICATION_TYPE = "type"
    }

    abstract fun build(): CoreNotificationModel

    /**
     * IMPORTANCE_DEFAULT exists from API 24 (N); older devices get 0.
     */
    protected val importanceDefault: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            NotificationManager.IMPORTANCE_DEFAULT
        else 0

    /**
     * A missing type key yields the string "null" rather than null.
     */
    protected val type: String
        get() = data[KEY_NOTIFICATION_TYPE].toString()
}
