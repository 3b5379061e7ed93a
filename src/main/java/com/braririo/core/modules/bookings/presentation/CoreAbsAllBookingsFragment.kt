package com.braririo.core.modules.bookings.presentation

import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.modules.bookings.provider_messages.presentation.models.CoreBookingNotificationUiModel

/**
 * Base of the screen that holds every booking list; subclasses open the list of the providers'
 * last messages.
 */
abstract class CoreAbsAllBookingsFragment : BaseFragment() {

    /**
     * Receives the chats to list; each subclass decides how they reach that screen.
     */
    abstract fun navigateShowAllBookingNotificationChats(bookingNotificationsChats: List<CoreBookingNotificationUiModel>)
}
