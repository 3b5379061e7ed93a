/*
 * Maps one entry of the last-chats list: a prefixed booking id, its title, the last message and
 * the chat. The computed properties split that id into a numeric part and a booking type.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models.responses

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.kosmo.isNumber
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreGetLastBookingChatsResponse(
    @Expose
    @SerializedName("id")
    val bookingId: String,

    @Expose
    @SerializedName("title")
    val bookingTitle: String,

    @Expose
    @SerializedName("message")
    val message: String,

    @Expose
    @SerializedName("chat")
    val chat: CoreSendMessageResponse
) : CoreBaseModel() {
    // The first character of bookingId is the booking type prefix
    val bookingNumberId: Long?
        get() {
            // Drops the prefix letter, so "A123" leaves "123", which yields 123.
            val n = bookingId.substring(1)

            // Returns null instead of a number whenever isNumber rejects the rest of the id.
            return if (n.isNumber()) {
                n.toLong()
            } else {
                null
            }
        }

    /**
     * The prefix match ignores case, so "t45" gives TRANSFER; any letter other than A or T gives
     * null.
     */
    val bookingType: CoreBookingType?
        get() = when (bookingId[0].uppercaseChar()) {
            'A' -> CoreBookingType.ACTIVITY
            'T' -> CoreBookingType.TRANSFER
            else -> null
        }
}
