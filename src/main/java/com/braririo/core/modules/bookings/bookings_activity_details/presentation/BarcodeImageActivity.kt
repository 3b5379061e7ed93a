/*
 * Shows a barcode image full screen, reusing BigImageActivity, and keeps the screen on at full
 * brightness while it is open.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import com.braririo.core.R
import com.braririo.core.app.presentation.gallery.BigImageActivity
import java.io.Serializable

class BarcodeImageActivity : BigImageActivity() {

    companion object {
        fun getCallingIntent(context: Context, galleryImage: GalleryImageModel): Intent {
            val intent = Intent(context, BarcodeImageActivity::class.java)
            // The Serializable cast makes putExtra pick its Serializable overload under KEY_IMAGE.
            intent.putExtra("KEY_IMAGE", galleryImage as Serializable)
            return intent
        }
    }

    override val activityLayout = R.layout.activity_barcode_image

    override fun setup() {
        // Base setup runs first, before the window flags are changed.
        super.setup()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val attributes = window.attributes
        // A value of 1f forces full brightness for this window only, overriding the system
        // setting.
        attributes.screenBrightness = 1f
        window.attributes = attributes
    }
}
