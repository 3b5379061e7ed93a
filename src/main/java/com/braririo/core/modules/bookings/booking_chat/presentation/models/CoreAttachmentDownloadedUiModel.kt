/*
 * Pairs a local File with its content type as a presentation model.
 */
package com.braririo.core.modules.bookings.booking_chat.presentation.models

import com.braririo.core.app.data.models.CoreBaseModel

import java.io.File

data class CoreAttachmentDownloadedUiModel(
    val file: File,
    val contentType: String,
) : CoreBaseModel()
