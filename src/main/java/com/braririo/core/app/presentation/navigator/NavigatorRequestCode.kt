/*
 * Request codes for startActivityForResult, read through value. Every constant has a distinct Int,
 * grouped by feature in tens or thousands, so a result can be matched to the screen that produced
 * it.
 */
package com.braririo.core.app.presentation.navigator

enum class NavigatorRequestCode(val value: Int) {
    ZERO(0),

    LOGIN(10),

    EDIT_PROFILE(20),
    UPDATE_AVATAR_FROM_CAMERA(21),
    UPDATE_AVATAR_FROM_GALLERY(22),

    BOOKING(30),
    BOOKING_FILE_ATTACHED(31),
    BOOKING_CHAT(32),
    BOOKING_DETAIL(40),
    MODIFY_BOOKING_DETAIL(50),
    CANCEL_BOOKING_DETAIL(60),

    BOOKING_CALENDAR(70),

    ACTIVITY_DETAIL(80),

    FAVOURITES(90),

    REQUEST_NAVIGATE_TO_CART(199),

    REQUEST_CODE_FROM_SEARCH_FULL(1010),

    WEB_VIEW(1490),

    ACCOUNT_FROM_INIT(2000),
    ACCOUNT_FROM_MY_PROFILE(2001),
    ACCOUNT_FROM_MY_BOOKINGS(2002),

    NAVIGATE_TO_HOME_CART(6000),

    REQUEST_CODE_FROM_CART(7010),
}
