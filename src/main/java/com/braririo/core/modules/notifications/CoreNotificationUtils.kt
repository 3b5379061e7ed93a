/*
 * Shared constants for the notification type key, LED timing and the type codes, where -1 means
 * unknown.
 */
package com.braririo.core.modules.notifications

interface CoreNotificationUtils {
    companion object {
        const val KEY_NOTIFICATION_TYPE = "KEY_NOTIFICATION_TYPE"
        const val NOTIFICATION_LED_OFF = 1000
        const val NOTIFICATION_LED_ON = 300

        const val NOTIFICATION_TYPE_UNKNOWN = -1
        const val NOTIFICATION_TYPE_BOOKINGS = 1
    }
}
