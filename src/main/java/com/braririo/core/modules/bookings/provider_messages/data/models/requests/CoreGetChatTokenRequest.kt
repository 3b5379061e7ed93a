/*
 * Holds the inputs for requesting a chat token: the language, the numeric booking id with its
 * booking type, and which chat type and author type the token is for.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models.requests

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatAuthorType
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatType

data class CoreGetChatTokenRequest(
    val lang: String,
    val bookingId: Long,
    val bookingType: CoreBookingType,
    val chatType: CoreChatType,
    val authorType: CoreChatAuthorType
) : CoreBaseModel()
