/*
 * Opens the booking activity detail screen with an activity id and pin passed as Int extras, and
 * gives the base activity a fixed applicationId.
 */
package com.braririo.modules.bookings_details_completed.presentation

import android.content.Context
import android.content.Intent
import com.braririo.core.modules.booking_activity_detail.presentation.CoreAbsBookingActivityDetailActivity

class BookingActivityDetailActivity : CoreAbsBookingActivityDetailActivity() {
    companion object{
        /**
         * Whatever reads these extras must use the same literal strings, and must read them as Int
         * values.
         */
        private const val KEY_BOOKING_ACTIVITY_ID = "bookingId"
        private const val KEY_BOOKING_ACTIVITY_PIN = "bookingPin"

        fun getCallingIntent(context: Context, activityId:Int, pin:Int): Intent {
            return Intent(context, BookingActivityDetailActivity::class.java).apply {
                putExtra(KEY_BOOKING_ACTIVITY_ID,activityId)
                putExtra(KEY_BOOKING_ACTIVITY_PIN,pin)
            }
        }
    }
    /**
     * A constant that overrides the base property, so every instance has the same value.
     */
    override val applicationId: String = "com.braririo.nyc"
}
