/*
 * Gallery screen for a single chat image attachment; its companion builds the launching Intent,
 * which carries the attachment under "KEY_IMG" and so needs the model to be Serializable at
 * runtime.
 */
package com.braririo.modules.gallery.presentation

import android.content.Context
import android.content.Intent
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreImageAttachmentUiModel
import com.braririo.core.modules.gallery.presentation.CoreAbsGalleryActivity
import java.io.Serializable

class NewGalleryActivity : CoreAbsGalleryActivity() {
    companion object {
        fun getCallingIntent(context: Context, image: CoreImageAttachmentUiModel): Intent {
            val intent = Intent(context, NewGalleryActivity::class.java)
            intent.putExtra("KEY_IMG", image as Serializable)
            return intent
        }
    }
}
