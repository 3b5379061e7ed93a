/*
 * Models one chat message as Gson reads it from JSON, with its content, author type, chat id, read
 * state and attachments, each JSON key mapped onto a Kotlin property.
 */
package com.braririo.core.modules.bookings.provider_messages.data.models.responses

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.bookings.booking_chat.data.respones.CoreAttachmentModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreChatAuthorType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Only the two read timestamps are nullable, and they stay raw strings while creationTimestamp is
 * a Joda DateTime. The JSON keys "id" and "attachmentList" become messageId and attachments. Gson
 * sets fields without running Kotlin's null checks, so a key missing from the JSON can still leave
 * a non-null property such as content null.
 */
data class CoreSendMessageResponse(

    @Expose @SerializedName("providerReadTimestamp")
    val providerReadTimestamp: String?,

    @Expose @SerializedName("clientReadTimestamp")
    val clientReadTimestamp: String?,

    @Expose @SerializedName("creationTimestamp")
    val creationTimestamp: DateTime,

    @Expose @SerializedName("content")
    val content: String,

    @Expose @SerializedName("authorType")
    val authorType: CoreChatAuthorType,

    @Expose @SerializedName("idChat")
    val idChat: Int,

    @Expose @SerializedName("id")
    val messageId: Int,

    @Expose @SerializedName("replied")
    val replied: Boolean,

    @Expose @SerializedName("needsReply")
    val needsReply: Boolean,

    @Expose @SerializedName("attachmentList")
    val attachments: List<CoreAttachmentModel>

) : CoreBaseModel()
