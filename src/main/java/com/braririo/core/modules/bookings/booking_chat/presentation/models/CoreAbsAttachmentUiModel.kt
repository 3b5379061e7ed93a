/*
 * Abstract base for chat attachment UI models, holding the fields shared by the file and image
 * variants.
 */
package com.braririo.core.modules.bookings.booking_chat.presentation.models

import com.braririo.core.app.data.models.CoreBaseModel

abstract class CoreAbsAttachmentUiModel(
    open val id: Int? = null,
    open val filename: String,
    open val extension: String,
    open val canRemoveIt: Boolean = false,
    open val contentType: String,
) : CoreBaseModel()
