/*
 * Opens the screen that lists booking notification chats and sends a chosen entry to the booking
 * chat screen. The list reaches the screen as an intent extra built by the companion factory.
 * navigateBookingChat overrides the base class hook and hands off to the shared navigator.
 */
package com.braririo.modules.bookings.provider_messages.presentation

import android.content.Context
import android.content.Intent
import com.braririo.app.commons.navigator
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.core.modules.bookings.provider_messages.presentation.CoreAbsShowAllNotificationsChatsActivity
import com.braririo.core.modules.bookings.provider_messages.presentation.models.CoreBookingNotificationUiModel

class ShowAllNotificationsChatsActivity : CoreAbsShowAllNotificationsChatsActivity() {
    companion object{
        fun getCallingIntent(context: Context, bookingNotificationsChats: List<CoreBookingNotificationUiModel>): Intent {
            return Intent(context, ShowAllNotificationsChatsActivity::class.java).also {
                    // Copying into an ArrayList makes the extra Serializable, whatever List
                    // implementation the caller passed. Whatever reads this extra must use the
                    // same literal key.
                    it.putExtra("KEY_NOTIFICATIONS_CHAT",ArrayList<CoreBookingNotificationUiModel>(bookingNotificationsChats))
            }
        }
    }

    /**
     * Only bookingId and bookingType reach the navigator, with this activity as the context;
     * requestCode is not forwarded.
     */
    override fun navigateBookingChat(bookingId: Long, bookingType: CoreBookingType, requestCode: NavigatorRequestCode) {
        navigator.navigateBookingChatActivity(this,bookingId,bookingType)
    }
}
