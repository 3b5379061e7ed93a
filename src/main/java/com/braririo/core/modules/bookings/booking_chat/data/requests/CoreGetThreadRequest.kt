/*
 * Carries the language and token sent when a chat thread is requested.
 */
package com.braririo.core.modules.bookings.booking_chat.data.requests

import com.braririo.core.app.data.models.CoreBaseModel

data class CoreGetThreadRequest(
    val lang: String,
    val token: String
) : CoreBaseModel()
