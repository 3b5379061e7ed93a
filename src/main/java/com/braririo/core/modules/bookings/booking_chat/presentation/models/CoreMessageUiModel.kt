/*
 * Presentation model for one chat message: author details, body text, attachment UI models, and
 * elapsed time held as separate minute, hour, day, month and year counts.
 */
package com.braririo.core.modules.bookings.booking_chat.presentation.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatAuthorType

data class CoreMessageUiModel(
    val urlAvatar: String,
    val authorType: CoreChatAuthorType,
    val authorName: String,
    val minutesAgo: Int,
    val hoursAgo: Int,
    val daysAgo: Int,
    val monthsAgo: Int,
    val yearsAgo: Int,
    val body: String,
    val attachments: List<CoreAbsAttachmentUiModel>
) : CoreBaseModel()
