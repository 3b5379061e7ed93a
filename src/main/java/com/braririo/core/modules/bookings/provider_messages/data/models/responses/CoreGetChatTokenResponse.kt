/*
 * Holds the chat token sent back by the server, which Gson reads from the JSON key "token".
 */
package com.braririo.core.modules.bookings.provider_messages.data.models.responses

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreGetChatTokenResponse(
    @Expose
    @SerializedName("token")
    val token: String
) : CoreBaseModel()
