/*
 * Opens the booking chat screen on top of the core chat activity, supplying its calling intent,
 * the file picker request, gallery navigation and a fixed application id.
 */
package com.braririo.modules.bookings.booking_chat.presentation

import android.content.Context
import android.content.Intent
import com.braririo.app.commons.navigator
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.bookings.booking_chat.presentation.CoreAbsBookingChatActivity
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreImageAttachmentUiModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import java.io.Serializable

class BookingChatActivity: CoreAbsBookingChatActivity() {
    companion object {
        fun getCallingIntent(context: Context,
                             bookingId: Long,
                             bookingType: CoreBookingType
        ): Intent {
            // The booking id and type travel as extras under these keys, which the receiving side
            // has to read back; casting the type to Serializable selects the serializable overload
            // of putExtra.
            return Intent(context, BookingChatActivity::class.java)
                .putExtra("KEY_BOOKING_ID", bookingId)
                .putExtra("KEY_BOOKING_TYPE", bookingType as Serializable)
    }
    }

    override fun showFileChooserFromLocalStorage(intent: Intent) {
        // The BOOKING_FILE_ATTACHED request code lets the picked-file result be matched when it
        // comes back.
        startActivityForResult(intent, NavigatorRequestCode.BOOKING_FILE_ATTACHED.value)
    }

    override fun navigateGalleryActivity(image: CoreImageAttachmentUiModel) {
        navigator.navigateGalleyActivity(this, image )
    }

    override fun getApplicationId(): String {
        return "com.braririo.nyc"
    }
}
