/*
 * Maps attachment response models to attachment UI models, choosing an image model with a built
 * URL or a plain file model for each item.
 */
package com.braririo.core.modules.bookings.booking_chat.presentation.models

import com.braririo.core.modules.bookings.booking_chat.data.respones.CoreAttachmentModel
import com.braririo.kosmo.removeLastBar

class CoreAttachmentFactory {
    fun buildAttachmentsUi(
        url: String,
        token: String,
        attachments: List<CoreAttachmentModel>
    ): List<CoreAbsAttachmentUiModel> {
        // Output keeps the input order and size, so an empty list gives an empty list.
        return attachments.map {
            if (it.isImage()) {
                // imageUrl is the url after removeLastBar, followed by the id and token as path
                // segments, so id 7 and token t end in "/7/t".
                CoreImageAttachmentUiModel(
                    id = it.id,
                    filename = it.filename,
                    extension = it.documentType,
                    contentType = it.contentType,
                    imageUrl = url.removeLastBar() + "/${it.id}/$token",
                )
            } else {
                // Both branches map documentType to extension and leave canRemoveIt at its default
                // of false.
                CoreFileAttachmentUiModel(
                    id = it.id,
                    filename = it.filename,
                    extension = it.documentType,
                    contentType = it.contentType,
                )
            }
        }
    }
}
