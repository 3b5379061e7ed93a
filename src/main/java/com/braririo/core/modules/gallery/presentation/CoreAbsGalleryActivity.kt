/*
 * Shows one image full screen. setup turns loading on, sets imgClose to finish the activity, loads
 * the image URL from the KEY_IMG extra into imgGallery and turns loading off.
 */
package com.braririo.core.modules.gallery.presentation

import android.widget.ImageView
import com.braririo.core.R
import com.braririo.core.app.commons.extensions.load
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.modules.bookings.booking_chat.presentation.models.CoreImageAttachmentUiModel
import com.braririo.kosmo.of
import kotlin.LazyThreadSafetyMode

abstract class CoreAbsGalleryActivity: DefaultActivity() {

    companion object{
        const val KEY_IMG = "KEY_IMG"
    }

    private val layoutRes = R.layout.activity_gallery_2

    override fun getActivityLayout() = layoutRes

    override fun setup() {

        setLoading(true)

        // The when only finishes for an ImageView, and imgClose is always one, so any click on it
        // closes the screen.
        imgClose.setOnClickListener { view ->
            when (view) {
                is ImageView -> finish()
            }
        }

        imgGallery.load(obtainImageFromArgs())

        setLoading(false)

    }


    //Crear aspectos visuales-------------------------------------////////////////////////////////

    private val imgClose by lazy(LazyThreadSafetyMode.NONE) { R.id.imgClose.of<ImageView>(this) }
    private val imgGallery by lazy(LazyThreadSafetyMode.NONE) { R.id.imgGallery.of<ImageView>(this) }


    /**
     * The KEY_IMG extra must be a CoreImageAttachmentUiModel; a missing extra or one of another
     * type makes this cast throw.
     */
    private fun obtainImageFromArgs() = (getExtra(KEY_IMG) as CoreImageAttachmentUiModel).imageUrl

}
