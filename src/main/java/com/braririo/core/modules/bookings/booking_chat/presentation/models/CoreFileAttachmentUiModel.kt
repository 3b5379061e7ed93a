/*
 * UI model for non-image attachments; it overrides every base property and passes the same values
 * to the base constructor.
 */
package com.braririo.core.modules.bookings.booking_chat.presentation.models

data class CoreFileAttachmentUiModel(
    override val id: Int? = null,
    override val filename: String,
    override val extension: String,
    override val canRemoveIt: Boolean = false,
    override val contentType: String,
) : CoreAbsAttachmentUiModel(
    id = id,
    filename = filename,
    extension = extension,
    canRemoveIt = canRemoveIt,
    contentType = contentType
)
