/*
 * Bundles the language, token and attachment id with a target directory and file name for
 * downloading one chat attachment.
 */
package com.braririo.core.modules.bookings.booking_chat.data.requests

import com.braririo.core.app.data.models.CoreBaseModel
import java.io.File

data class CoreDownloadAttachmentRequest(
    val lang: String,
    val token: String,
    val attachmentId: Int,
    val dir: File,
    val filename: String,
) : CoreBaseModel()
