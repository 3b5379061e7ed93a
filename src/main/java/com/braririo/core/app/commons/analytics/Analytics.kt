/*
 * Builds Android Bundle payloads for app events and hands them to an analytics backend through the
 * implementer's logEvent and setUserProperty. Callers either use the typed log* methods, which the
 * implementing class must supply, or call send with a CustomType that picks a default builder.
 * Each builder fills ITEM_ID, ITEM_NAME and similar keys from Params, sets the device-locale user
 * property, then logs the event. Most builders also write a Crashlytics custom key. Exceptions are
 * recorded to CoreManager.crashlytics instead of being passed back to the caller.
 */
package com.braririo.core.app.commons.analytics

import android.os.Bundle

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.analytics.Params.CustomType

import java.util.Locale

/**
 * Implementers must provide logEvent, setUserProperty and every typed log* method. setUserId and
 * the send family have default bodies that rely only on those two methods plus CoreManager.
 */
interface Analytics {
    fun logEvent(key: Params.EventKey, params: Bundle)

    fun logLoginEvent(method: Params.Login)
    fun logSignUpEvent()
    fun logAddToCart(itemCategory: Params.AddToCart.Category, itemName: String,
                     url: String)
    fun logAddPaymentInfo()
    fun logAddToWishlist(itemCategory: Params.AddToWishlist.Category, itemName: String,
                         url: String, price: Double, currency: String)
    fun logTutorialBegin()
    fun logTutorialComplete()
    fun logBeginCheckout(currency: String, contentType: Params.BeginCheckout.ContentType, cartId: String)
    fun logPurchase(earning: Double, currency: String, contentType: Params.BeginCheckout.ContentType, cartId: String)
    fun logViewItem(contentType: Params.ViewItem.ContentType, url: String,
                    itemName: String, category: Params.ViewItem.Category,
                    currency: String, value: Double)
    fun logViewItemList(category: Params.ViewItemList.Category)
    fun logSelectContent(url: String, contentType: Params.SelectContent.ContentType)
    fun logQuery(searchTerm: String)
    fun logShare(url: String, contentType: Params.Share.ContentType)
    /**
     * By default this only writes the identifier to CoreManager.logger at info level; nothing
     * reaches the analytics backend unless an implementation overrides it.
     */
    fun setUserId(identifier: String) {
        CoreManager.logger.i("Analytics User id: $identifier")
    }
    fun setUserProperty(key: Params.EventKey, value: String)

    /**
     * value defaults to an empty string and numericValue to 0, and only LOG and NAVIGATE_TO_CART
     * read numericValue. For example, send(CustomType.LOG, "rate", 4) goes to sendLogEvent("rate",
     * 4). LANGUAGE and the OPEN_APP and REMINDER_BOOKING types ignore both arguments. Any
     * CustomType without a branch falls to else and logs nothing.
     */
    fun send(type: CustomType, value: String = "", numericValue: Long = 0) {
        when(type) {
            CustomType.VERSION -> sendVersionEvent(value)
            CustomType.NOTIFICATION -> sendNotificationEvent(value)
            CustomType.DEEP_LINK -> sendDeepLinkEvent(value)
            CustomType.LOG -> sendLogEvent(value, numericValue)
            CustomType.NAVIGATE_TO_CART -> sendNavigateToCartEvent(value, numericValue)
            CustomType.DOWNLOAD -> sendDownloadEvent(value)
            CustomType.LANGUAGE -> sendLanguage()
            CustomType.WELCOME_CITY_NOTIFICATION_SHOW -> sendShowWelcomeCityGeofenceEvent(value)
            CustomType.TICKET_ACTIVITY_NOTIFICATION_SHOW -> sendShowTicketActivityGeofenceEvent(value)
            CustomType.NOTIFICATION_WELCOME_CITY_CLICK -> sendClickWelcomeCityGeofenceEvent(value)
            CustomType.NOTIFICATION_TICKET_ACTIVITY_CLICK -> sendClickTicketActivityGeofenceEvent(value)
            CustomType.NOTIFICATION_OPEN_APP_SHOW -> sendShowOpenAppEvent()
            CustomType.NOTIFICATION_OPEN_APP_CLICK -> sendClickOpenAppEvent()
            CustomType.NOTIFICATION_SHOW_REMINDER_BOOKING -> sendShowReminderBookingEvent()
            else -> Unit
        }
    }

    /**
     * Logs a SELECT_CONTENT event whose ITEM_ID is fixed to VERSION_CHECKER and whose ITEM_NAME is
     * the given version string.
     */
    fun sendVersionEvent(value: String) {
        try {
            val bundle = Bundle()
            bundle.putString(
                Params.EventType.ITEM_ID.value,
                Params.EventKey.VERSION_CHECKER.value
            )
            bundle.putString(
                Params.EventType.ITEM_NAME.value,
                value
            )
            // The language property is read from Locale.getDefault() on every call, so a locale
            // change between events shows up with the next event sent.
            setUserProperty(Params.EventKey.LANGUAGE_PROPERTY, Locale.getDefault().toString())

            logEvent(Params.EventKey.SELECT_CONTENT, bundle)
        } catch (e: Exception) {
            // Failures from building the Bundle or from the implementer's setUserProperty/logEvent
            // are recorded here and swallowed, so send returns normally either way.
            CoreManager.crashlytics.recordException(e)
        }
    }

    /**
     * The same composite string serves as ITEM_ID and as the Crashlytics key. For value "rate" and
     * numericValue 4 it becomes "<RATE_APP value>_id_rate-4", so each distinct value/number pair
     * creates its own Crashlytics key.
     */
    private fun sendLogEvent(value: String, numericValue: Long) {
        try {
            val bundle = Bundle()
            bundle.putString(
                Params.EventType.ITEM_ID.value,
                "${Params.EventKey.RATE_APP.value}_id_$value-$numericValue"
            )
            bundle.putString(
                Params.EventType.ITEM_NAME.value,
                value
            )
            // The number goes in as a Long under VALUE, alongside the text ITEM_NAME, so both stay
            // available to the backend.
            bundle.putLong(Params.EventType.VALUE.value, numericValue)
            bundle.putString(
                Params.EventType.CONTENT_TYPE.value,
                Params.EventKey.CONTENT_RATE_APP.value
            )
            setUserProperty(Params.EventKey.LANGUAGE_PROPERTY, Locale.getDefault().toString())

            logEvent(Params.EventKey.SELECT_CONTENT, bundle)
            // The Crashlytics key is set only after logEvent returns; if logEvent throws, control
            // jumps to the catch and the key is not written.
            CoreManager.crashlytics
                .setCustomKey("${Params.EventKey.RATE_APP.value}_id_$value-$numericValue", value)
        } catch (e: Exception) {
            CoreManager.crashlytics.recordException(e)
        }
    }

    /**
     * ITEM_ID and CONTENT_TYPE are both fixed to NOTIFICATION_WELCOME_CITY, so every NOTIFICATION
     * send is reported under that id, and only value varies. The Crashlytics key has a fixed name,
     * so each call replaces the previous value.
     */
    private fun sendNotificationEvent(value: String) {
        try {
            val bundle = Bundle()
            bundle.putString(
                Params.EventType.ITEM_ID.value,
                Params.EventKey.NOTIFICATION_WELCOME_CITY.value
            )
            bundle.putString(
                Params.EventType.CONTENT_TYPE.value,
                Params.EventKey.NOTIFICATION_WELCOME_CITY.value
            )
            bundle.putString(
                Params.EventType.ITEM_NAME.value,
                value
            )
            setUserProperty(Params.EventKey.LANGUAGE_PROPERTY, Locale.getDefault().toString())

            logEvent(Params.EventKey.SELECT_CONTENT, bundle)
            CoreManager.crashlytics
                .setCustomKey(Params.EventKey.NOTIFICATION_WELCOME_CITY.value, value)
        } catch (e: Exception) {
            CoreManager.crashlytics.recordException(e)
        }
    }

    /**
     * Same shape as the notification builder, keyed by DEEP_LINK. The Crashlytics key DEEP_LINK
     * therefore holds only the most recent link value.
     */
    private fun sendDeepLinkEvent(value: String) {
        try {
            val bundle = Bundle()
            bundle.putString(
                Params.EventType.ITEM_ID.value,
                Params.EventKey.DEEP_LINK.value
            )
            bundle.putString(
                Params.EventType.CONTENT_TYPE.value,
                Params.EventKey.DEEP_LINK.value
            )
            bundle.putString(
                Params.EventType.ITEM_NAME.value,
                value
            )
            setUserProperty(Params.EventKey.LANGUAGE_PROPERTY, Locale.getDefault().toString())

            logEvent(Params.EventKey.SELECT_CONTENT, bundle)
            CoreManager.crashlytics
                .setCustomKey(Params.EventKey.DEEP_LINK.value, value)
        } catch (e: Exception) {
            CoreManager.crashlytics.recordException(e)
        }
    }

    /**
     * Unlike the other builders, the text goes under CONTENT rather than ITEM_NAME, and no
     * CONTENT_TYPE is set. With value "checkout" and numericValue 3, the ITEM_ID and Crashlytics
     * key become "navigate_to_cart_id_checkout-3".
     */
    private fun sendNavigateToCartEvent(value: String, numericValue: Long) {
        try {
            val bundle = Bundle()
            bundle.putString(
                Params.EventType.ITEM_ID.value,
                "navigate_to_cart_id_$value-$numericValue"
            )
            bundle.putString(
                Params.EventType.CONTENT.value,
                value
            )
            bundle.putLong(Params.EventType.VALUE.value, numericValue)
            setUserProperty(Params.EventKey.LANGUAGE_PROPERTY, Locale.getDefault().toString())

            logEvent(Params.EventKey.SELECT_CONTENT, bundle)
            CoreManager.crashlytics
                .setCustomKey("navigate_to_cart_id_$value-$numericValue", value)
        } catch (e: Exception) {
            CoreManager.crashlytics.recordException(e)
        }
    }

    /**
     * The literal "download_destinations" serves as ITEM_ID, CONTENT_TYPE and the Crashlytics key
     * name. As a result, repeated downloads overwrite one key with the latest value.
     */
    private fun sendDownloadEvent(value: String) {
        try {
            val bundle = Bundle()
            bundle.putString(
                Params.EventType.ITEM_ID.value,
                "download_destinations"
            )
            bundle.putString(
                Params.EventType.CONTENT_TYPE.value,
                "download_destinations"
            )
            bundle.putString(
                Params.EventType.ITEM_NAME.value,
                value
            )
            setUserProperty(Params.EventKey.LANGUAGE_PROPERTY, Locale.getDefault().toString())

            logEvent(Params.EventKey.SELECT_CONTENT, bundle)
            CoreManager.crashlytics
                .setCustomKey("download_destinations", value)
        } catch (e: Exception) {
            CoreManager.crashlytics.recordException(e)
        }
    }

    /**
     * Takes no input. It reports the device locale as ITEM_NAME and sets two separate properties:
     * the device locale and the app language from CoreManager.languageUtils, which can differ from
     * each other.
     */
    private fun sendLanguage() {
        try {
            val bundle = Bundle()

            bundle.putString(
                Params.EventType.ITEM_NAME.value,
                Locale.getDefault().toString()
            )
            bundle.putString(
                Params.EventType.CONTENT_TYPE.value,
                Params.EventKey.DISPLAY_LAGUANGE.value
            )

            setUserProperty(Params.EventKey.LANGUAGE_PROPERTY, Locale.getDefault().toString())
            setUserProperty(
                Params.EventKey.APP_LANGUAGE_PROPERTY,
                CoreManager.languageUtils.getCurrentLanguage()
            )

            logEvent(Params.EventKey.SELECT_CONTENT, bundle)
        } catch (e: Exception) {
            CoreManager.crashlytics.recordException(e)
        }
    }

    /**
     * The geofence builders pre-fill the Bundle with one descriptive field, then let sendEvent add
     * category, id and name. They are logged under the GEOFENCES event key rather than
     * SELECT_CONTENT.
     */
    private fun sendShowWelcomeCityGeofenceEvent(cityName: String) {
        val category = Params.ItemCategory.NOTIFICATIONS.value
        val eventName = Params.EventKey.NOTIFICATION_WELCOME_CITY.value
        val itemName = Params.ItemName.SHOW.value
        val eventKey = Params.EventKey.GEOFENCES

        val params = Bundle()
        params.putString(
            Params.EventType.DESTINATION.value,
            cityName
        )

        // Argument positions matter here: the local eventName fills sendEvent's itemId slot, and
        // eventKey fills its eventName slot.
        sendEvent(category, eventName, itemName, eventKey, params)
    }

    /**
     * The ticket-activity variant stores its argument under ACTIVITY_NAME instead of DESTINATION;
     * otherwise it matches the city variant.
     */
    private fun sendShowTicketActivityGeofenceEvent(activityName: String) {
        val category = Params.ItemCategory.NOTIFICATIONS.value
        val eventName = Params.EventKey.NOTIFICATION_TICKET_ACTIVITY.value
        val itemName = Params.ItemName.SHOW.value
        val eventKey = Params.EventKey.GEOFENCES

        val params = Bundle()
        params.putString(
            Params.EventType.ACTIVITY_NAME.value,
            activityName
        )

        sendEvent(category, eventName, itemName, eventKey, params)
    }

    /**
     * Differs from the show variant only in using ItemName.CLICK as ITEM_NAME.
     */
    private fun sendClickWelcomeCityGeofenceEvent(cityName: String) {
        val category = Params.ItemCategory.NOTIFICATIONS.value
        val eventName = Params.EventKey.NOTIFICATION_WELCOME_CITY.value
        val itemName = Params.ItemName.CLICK.value
        val eventKey = Params.EventKey.GEOFENCES

        val params = Bundle()
        params.putString(
            Params.EventType.DESTINATION.value,
            cityName
        )

        sendEvent(category, eventName, itemName, eventKey, params)
    }

    private fun sendClickTicketActivityGeofenceEvent(activityName: String) {
        val category = Params.ItemCategory.NOTIFICATIONS.value
        val eventName = Params.EventKey.NOTIFICATION_TICKET_ACTIVITY.value
        val itemName = Params.ItemName.CLICK.value
        val eventKey = Params.EventKey.GEOFENCES

        val params = Bundle()
        params.putString(
            Params.EventType.ACTIVITY_NAME.value,
            activityName
        )

        sendEvent(category, eventName, itemName, eventKey, params)
    }

    /**
     * No Bundle is passed, so sendEvent creates a fresh empty one. Category and item name are
     * literal strings rather than Params values, and the event is logged under the NOTIFICATION
     * key.
     */
    private fun sendShowOpenAppEvent() {
        val category = "bookingChats"
        val eventName = Params.EventKey.NOTIFICATION_OPEN_APP.value
        val itemName = "show"
        val eventKey = Params.EventKey.NOTIFICATION

        sendEvent(category, eventName, itemName, eventKey)
    }

    private fun sendClickOpenAppEvent() {
        val category = "bookingChats"
        val eventName = Params.EventKey.NOTIFICATION_OPEN_APP.value
        val itemName = "click"
        val eventKey = Params.EventKey.NOTIFICATION

        sendEvent(category, eventName, itemName, eventKey)
    }

    /**
     * Uses NOTIFICATION_REMINDER_BOOKING as ITEM_ID with the same literal category and "show" name
     * as the open-app events.
     */
    private fun sendShowReminderBookingEvent() {
        val category = "bookingChats"
        val eventName = Params.EventKey.NOTIFICATION_REMINDER_BOOKING.value
        val itemName = "show"
        val eventKey = Params.EventKey.NOTIFICATION

        sendEvent(category, eventName, itemName, eventKey)
    }

    private fun sendClickReminderBookingEvent() {
        val category = "bookingChats"
        val eventName = Params.EventKey.NOTIFICATION_REMINDER_BOOKING.value
        val itemName = "click"
        val eventKey = Params.EventKey.NOTIFICATION

        sendEvent(category, eventName, itemName, eventKey)
    }

    /**
     * Public, and not reached through send. It logs under SELECT_CONTENT with GEOFENCES as ITEM_ID
     * and the given value as ITEM_NAME, whereas the private geofence builders log under the
     * GEOFENCES event key itself.
     */
    fun sendShowWelcomeCityNotification(value: String) {
        try {
            val bundle = Bundle()
            bundle.putString(
                Params.EventType.ITEM_ID.value,
                Params.EventKey.GEOFENCES.value
            )
            bundle.putString(
                Params.EventType.ITEM_NAME.value,
                value
            )
            setUserProperty(Params.EventKey.LANGUAGE_PROPERTY, Locale.getDefault().toString())

            logEvent(Params.EventKey.SELECT_CONTENT, bundle)
        } catch (e: Exception) {
            CoreManager.crashlytics.recordException(e)
        }
    }

    /**
     * Shared helper for the notification and geofence builders. It writes category, id and name
     * into params in place, so a caller's Bundle is mutated, and any earlier values under those
     * three keys are overwritten. SELECT_CONTENT is only the default; each caller in this
     * interface passes its own event key.
     */
    private fun sendEvent(
        itemCategory: String,
        itemId: String,
        itemName: String,
        eventName: Params.EventKey = Params.EventKey.SELECT_CONTENT,
        params: Bundle = Bundle()
    ) {
        try {
            params.putString(
                Params.EventType.ITEM_CATEGORY.value,
                itemCategory
            )
            params.putString(
                Params.EventType.ITEM_ID.value,
                itemId
            )
            params.putString(
                Params.EventType.ITEM_NAME.value,
                itemName
            )
            setUserProperty(Params.EventKey.LANGUAGE_PROPERTY, Locale.getDefault().toString())
            // The language property is set first and the event is logged second, matching the
            // order used by the other builders.
            logEvent(eventName, params)
        } catch (e: Exception) {
            // Only failures inside this helper are caught. The Bundle setup in the callers runs
            // before the try block.
            CoreManager.crashlytics.recordException(e)
        }
    }
}
