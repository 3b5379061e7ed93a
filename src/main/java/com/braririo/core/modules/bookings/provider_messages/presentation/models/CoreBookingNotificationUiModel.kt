/*
 * Holds one booking notification ready for display: its message id, read flag, booking reference
 * and type, title, body and creation time.
 */
package com.braririo.core.modules.bookings.provider_messages.presentation.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import org.joda.time.DateTime

/**
 * The five "ago" fields count elapsed time in separate units.
 */
data class CoreBookingNotificationUiModel(
    val messageId: Int,
    val hasBeenRead: Boolean,
    val bookingId: Long,
    val bookingType: CoreBookingType,
    val bookingTitle: String,
    val body: String,
    val creationTime: DateTime,
    val minutesAgo: Int,
    val hoursAgo: Int,
    val daysAgo: Int,
    val monthsAgo: Int,
    val yearsAgo: Int
) : CoreBaseModel()
