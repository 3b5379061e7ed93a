/*
 * Shows a gallery image through the behaviour inherited from BigImageActivity, using its own
 * layout, and keeps the screen on at full brightness while it is open.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import com.braririo.core.R
import com.braririo.core.app.presentation.gallery.BigImageActivity
import java.io.Serializable

class QrImageActivity: BigImageActivity() {

    companion object {
        fun getCallingIntent(context: Context, galleryImage: GalleryImageModel) =
            Intent(context, QrImageActivity::class.java).also {
                // The cast requires the model to implement Serializable; if it does not, building
                // the intent throws ClassCastException.
                it.putExtra("KEY_IMAGE", galleryImage as Serializable)
            }
    }

    override val activityLayout=  R.layout.activity_qr_image

    override fun setup() {
        super.setup()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A brightness of 1f is the window maximum, and the attributes are assigned back so the
        // window applies the change.
        window.attributes = window.attributes.apply { screenBrightness = 1f }
    }
}
