/*
 * Bundles message text with files to attach, addressed to a chat by its token.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models.requests

import com.braririo.core.app.data.models.CoreBaseModel
import java.io.File

data class CoreSendMessageRequest(
    val lang: String,
    val token: String,
    val content: String,
    val attachments: List<File>
) : CoreBaseModel()
