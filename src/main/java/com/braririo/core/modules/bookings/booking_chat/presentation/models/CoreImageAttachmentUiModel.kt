/*
 * Image attachment UI model that adds imageUrl to the base fields; CoreAttachmentFactory builds
 * imageUrl from the url, attachment id and token.
 */
package com.braririo.core.modules.bookings.booking_chat.presentation.models

data class CoreImageAttachmentUiModel(
    override val id: Int? = null,
    override val filename: String,
    override val extension: String,
    override val canRemoveIt: Boolean = false,
    override val contentType: String,
    val imageUrl: String
) : CoreAbsAttachmentUiModel(
    id = id,
    filename = filename,
    extension = extension,
    canRemoveIt = canRemoveIt,
    contentType = contentType
)
