/*
 * Maps a chat attachment from JSON through the Gson serialized names and decides whether it counts
 * as an image.
 */
package com.braririo.core.modules.bookings.booking_chat.data.respones

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.kosmo.isImageExtension
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreAttachmentModel(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("idChatMessage") val messageId: Int,
    @Expose @SerializedName("filename") val filename: String,
    @Expose @SerializedName("contentType") val contentType: String,
    @Expose @SerializedName("documentType") val documentType: String,
    @Expose @SerializedName("path") val path: String,
    @Expose @SerializedName("createdAt") val createdAt: String,
) : CoreBaseModel() {

    /**
     * Checks documentType first, then contentType only if it contains a slash; "image/anything"
     * passes on its first part, and "application/png" passes if isImageExtension accepts "png".
     */
    fun isImage(): Boolean {
        if (documentType.isImageExtension())
            return true
        if (contentType.contains("/")) {
            val list = contentType.split("/")
            // With "a/b/c" the first part is "a" and the last part is "c"; the middle part is
            // never checked.
            if (list.first() == "image" || list.last().isImageExtension())
                return true
        }
        return false
    }

}
