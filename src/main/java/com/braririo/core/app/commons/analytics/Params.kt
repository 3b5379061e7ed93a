/*
 * Holds the fixed strings that AnalyticsImpl places in Firebase events. Each enum maps a Kotlin
 * constant to the text sent as an event name, a parameter value or a user property key. Nested
 * interfaces only group enums per event, such as AddToCart.Category for logAddToCart, so the same
 * constant name can carry different strings in different groups. Changing a value string changes
 * what is recorded, while renaming a constant does not.
 */
package com.braririo.core.app.commons.analytics

interface Params {

    /**
     * Used as the event name in logEvent and as the property key in setUserProperty; the value
     * string, not the constant name, is what is sent.
     */
    enum class EventKey(val value: String) {

        //Defaults
        SELECT_CONTENT("select_content"),

        //Personalized
        NOTIFICATION("notification"),
        NOTIFICATION_WELCOME_CITY("notification_welcome_city"),
        NOTIFICATION_TICKET_ACTIVITY("notification_ticket_activity"),
        NOTIFICATION_OPEN_APP("notification_open_app"),
        NOTIFICATION_REMINDER_BOOKING("notification_reminder_booking"),
        VERSION_CHECKER("version_checker"),
        CONTENT_RATE_APP("content_rate_app"),
        RATE_APP("rate_app"),
        LANGUAGE_PROPERTY("language_property"),
        APP_LANGUAGE_PROPERTY("app_language_property"),
        LANGUAGE("language"),
        /**
         * Sends "display_language"; code refers to it by the constant name as written here.
         */
        DISPLAY_LAGUANGE("display_language"),
        DEEP_LINK("app_deep_link"),
        DOWNLOAD_DESTINATIONS("download_destinations"),
        GEOFENCES("geofences"),
        DIDOMI("didomi")
    }

    /**
     * Values become the METHOD parameter of the LOGIN event.
     */
    enum class Login(val value: String) {

        EMAIL("email"),
        GOOGLE("google"),
        FACEBOOK("facebook")
    }

    enum class SignUp(val value: String) {

        EMAIL("email")
    }

    interface SelectContent {

        enum class ContentType(val value: String) {

            ACTIVITY_SELECT("activity-select"),
        }
    }

    interface Share {

        enum class ContentType(val value: String) {

            APP("app"),
            ACTIVITY("activity"),
        }
    }

    interface AddToCart {

        enum class Category(val value: String) {

            ACTIVITY("activity"),
            TRANSFER("transfer"),
        }
    }

    interface AddToWishlist {

        enum class Category(val value: String) {

            ACTIVITY("activity"),
            PAGE("page"),
            TRANSFER("transfer")
        }
    }

    /**
     * logPurchase reuses this enum as well, so CHECKOUT_CART labels both checkout and purchase
     * events.
     */
    interface BeginCheckout {

        enum class ContentType(val value: String) {

            CHECKOUT_CART("checkout-cart"),
        }
    }

    interface ViewItem {

        enum class ContentType(val value: String) {

            ACTIVITY_DETAIL("activity-detail"),
            ACTIVITY_BOOKING_DETAIL("activity-booking-detail"),
            TRANSFER_DETAIL("transfer-detail"),
            TRANSFER_BOOKING_DETAIL("transfer-booking-detail")
        }

        /**
         * Values need not echo the constant: ACTIVITY sends "bookings-pending-city-activity",
         * while ACTIVITY_DETAIL shares "activity-detail" with ContentType.ACTIVITY_DETAIL.
         */
        enum class Category(val value: String) {

            ACTIVITY_DETAIL("activity-detail"),
            ACTIVITY("bookings-pending-city-activity"),
            TRANSFER_DETAIL("transfer-detail"),
            TRANSFER("bookings-pending-city-transfer")
        }
    }

    interface ViewItemList {

        enum class Category(val value: String) {

            BOOKINGS_PENDING_CITY("bookings-pending-city"),
            BOOKINGS_PAST_CITY("bookings-past-city")
        }
    }

    /**
     * Unlike the other enums this carries no value string, so its entries can only be told apart
     * by their constant names or ordinals.
     */
    enum class CustomType {
        VERSION,
        NOTIFICATION,
        DEEP_LINK,
        LOG,
        NAVIGATE_TO_CART,
        DOWNLOAD,
        LANGUAGE,
        WELCOME_CITY_NOTIFICATION_SHOW,
        TICKET_ACTIVITY_NOTIFICATION_SHOW,
        NOTIFICATION_WELCOME_CITY_CLICK,
        NOTIFICATION_TICKET_ACTIVITY_CLICK,
        NOTIFICATION_OPEN_APP_SHOW,
        NOTIFICATION_OPEN_APP_CLICK,
        NOTIFICATION_SHOW_REMINDER_BOOKING,
    }

    /**
     * Values follow lower-case parameter keys except ACTIVITY_NAME, whose value is the upper-case
     * "ACTIVITY_NAME", so it never equals a lower-case key.
     */
    enum class EventType(val value: String) {

        ITEM_ID("item_id"),
        ITEM_NAME("item_name"),
        CONTENT_TYPE("content_type"),
        CONTENT("content"),
        DESTINATION("destination"),
        ACTIVITY_NAME("ACTIVITY_NAME"),
        ITEM_CATEGORY("item_category"),
        VALUE("value")
    }

   enum class ItemCategory(val value: String) {

        /**
         * The string sent is "bookingChats", not the constant name.
         */
        NOTIFICATIONS("bookingChats")
    }

    /**
     * Values "show" and "click" pair with the SHOW and CLICK names, letting one event record
     * either action.
     */
    enum class ItemName(val value: String) {

        SHOW("show"),
        CLICK("click")
    }

}
