/*
 * Bundles a list of booking notification models with a count of new messages.
 */
package com.braririo.core.modules.bookings.provider_messages.presentation.models

import com.braririo.core.app.data.models.CoreBaseModel

data class CoreShowLastBookingChatsUiModel(
    val lastBookingChats: List<CoreBookingNotificationUiModel>,
    val numNewMessages: Int
) : CoreBaseModel()
