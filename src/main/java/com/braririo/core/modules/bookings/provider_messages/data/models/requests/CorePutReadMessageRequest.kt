/*
 * Names one message, by numeric id, to mark as read under a chat token.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models.requests

import com.braririo.core.app.data.models.CoreBaseModel

data class CorePutReadMessageRequest(
    val lang: String,
    val messageId: Int,
    val token: String
) : CoreBaseModel()
