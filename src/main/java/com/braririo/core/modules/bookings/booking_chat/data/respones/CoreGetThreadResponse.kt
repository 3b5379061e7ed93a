/*
 * Describes one chat thread as the server returns it, linked to a booking and holding its messages
 * as send-message responses.
 */
package com.braririo.core.modules.bookings.booking_chat.data.respones

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.bookings.provider_messages.data.models.responses.CoreSendMessageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class CoreGetThreadResponse(
    @Expose @SerializedName("id") val threadId: Int,
    @Expose @SerializedName("pnr") val bookingId: Int,
    @Expose @SerializedName("type") val bookingType: Int,
    @Expose @SerializedName("creationTimestamp") val creationTimestamp: DateTime,
    @Expose @SerializedName("messageList") val messages: List<CoreSendMessageResponse>,
    @Expose @SerializedName("chatType") val chatType: String,
    @Expose @SerializedName("authorType") val authorType: String,
    ) : CoreBaseModel()
