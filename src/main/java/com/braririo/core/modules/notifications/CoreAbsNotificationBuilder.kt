/*
 * Builds an Android notification from a map whose title, body and img keys drive its content, and
 * leaves the tap action and both icons to subclasses. build() fills a NotificationCompat builder
 * with fixed styling, sound, lights and vibration plus the results of the abstract members. When
 * the map holds a usable img value, it downloads that image and swaps it in as the large icon. A
 * connection or unknown host failure during the download goes to Crashlytics, and the notification
 * is still built with the resource icon.
 */
package com.braririo.core.modules.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.modules.notifications.CoreNotificationUtils.Companion.NOTIFICATION_LED_OFF
import com.braririo.core.modules.notifications.CoreNotificationUtils.Companion.NOTIFICATION_LED_ON
import java.io.IOException
import java.net.ConnectException
import java.net.URL
import java.net.UnknownHostException

/***
 * This class provides us with basic data information to build a notification
 */
abstract class CoreAbsNotificationBuilder(open val context: Context,
                                          open val dataNotification: Map<String, Any>,
                                          private val channelId: String) {
    /**
     * Assigned anew at the start of each build call and only read inside it.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder

    companion object {
        const val KEY_NOTIFICATION_TITLE = "title"
        const val KEY_NOTIFICATION_BODY = "body"
        const val KEY_NOTIFICATION_IMG = "img"
        const val KEY_NOTIFICATION_URL = "url"
    }

    /**
     * Used to build a simple notification with minimum functionality
     * @return Notification - Notification object to be shown
     */
    @Throws(IOException::class)
    fun build(): Notification {
        // Title and body go through toString, so any value type in the map is accepted; the body
        // fills both the collapsed text and the expanded big text style.
        notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setContentTitle(dataNotification[KEY_NOTIFICATION_TITLE].toString())
                .setContentText(dataNotification[KEY_NOTIFICATION_BODY].toString())
                .setStyle(NotificationCompat.BigTextStyle().bigText(dataNotification[
                        KEY_NOTIFICATION_BODY].toString()))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(buildPendingIntent())
                .setLargeIcon(BitmapFactory.decodeResource(context.resources,
                        getLargeNotificationIcon()))
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setLights(Color.RED, NOTIFICATION_LED_OFF, NOTIFICATION_LED_ON)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(getSmallNotificationIcon())

        // The img key is optional; without it the large icon stays the resource from
        // getLargeNotificationIcon.
        if (dataNotification.containsKey(KEY_NOTIFICATION_IMG)) {
            // A null, the literal string null or an empty string means no image, so for img = ""
            // imgURL is null and nothing is downloaded; any other value must parse as a URL, or
            // its MalformedURLException leaves build as declared by @Throws.
            val imgURL: URL? =
                    if (dataNotification.getValue(KEY_NOTIFICATION_IMG) == null
                            || dataNotification.getValue(KEY_NOTIFICATION_IMG) == "null"
                            || dataNotification.getValue(KEY_NOTIFICATION_IMG) == "") null
                    else URL(dataNotification.getValue(KEY_NOTIFICATION_IMG).toString())

            if (imgURL != null) {
                try {
                    // Blocks the calling thread until the image is read; the decoded bitmap
                    // replaces the large icon set above.
                    val bitmap = BitmapFactory.decodeStream(imgURL.openConnection().getInputStream())
                    notificationBuilder.setLargeIcon(bitmap)

                } catch (exception: ConnectException) {
                    // Only these two failures are caught; any other IOException from the
                    // connection propagates to the caller.
                    sendCrash(exception, imgURL, dataNotification)
                } catch (exception: UnknownHostException) {
                    sendCrash(exception, imgURL, dataNotification)
                }
            }
        }

        return notificationBuilder.build()
    }

    abstract fun buildPendingIntent(): PendingIntent

    abstract fun getLargeNotificationIcon(): Int

    abstract fun getSmallNotificationIcon(): Int

    /**
     * Custom keys are set before recordException so they travel with this report; the URL key is
     * skipped when imgURL is null.
     */
    private fun sendCrash(exception: Exception, imgURL: URL?, dataNotification: Map<String, Any>) {
        imgURL?.let {
            CoreManager.crashlytics.setCustomKey("img_url", it.toString())
        }
        CoreManager.crashlytics.setCustomKey("notification_title",
                dataNotification[KEY_NOTIFICATION_TITLE].toString())
        CoreManager.crashlytics.setCustomKey("notification_body",
                dataNotification[KEY_NOTIFICATION_BODY].toString())
        CoreManager.crashlytics.recordException(exception)
    }
}
