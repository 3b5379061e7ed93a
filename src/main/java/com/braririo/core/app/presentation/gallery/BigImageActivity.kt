/*
 * Shows one gallery image full screen, with its title and a close control. Callers build the
 * launch intent with getCallingIntent, which stores the GalleryImageModel under KEY_IMAGE. setup
 * then reads the model back into galleryImage, loads its relative URL into img through
 * CoreManager.imageUtils, copies its title into tvImageTitle and wires the close container to
 * finish the activity.
 */
package com.braririo.core.app.presentation.gallery

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.GalleryImageModel
import com.braririo.kosmo.of

open class BigImageActivity : DefaultActivity() {

    private val tvImageTitle: TextView by lazy { of<TextView>(R.id.tvImageTitle, this) }
    private val img: ImageView by lazy { of<ImageView>(R.id.img, this) }
    private val containerClose: RelativeLayout by lazy { of<RelativeLayout>(R.id.containerClose, this) }
    private var galleryImage: GalleryImageModel? = null

    override val activityLayout: Int
        get() = R.layout.activity_big_image

    /**
     * obtainGalleryImageFromExtras must run first, because initBigImg and initTitleImage
     * dereference galleryImage with !! and would throw on a null model.
     */
    override fun setup() {
        obtainGalleryImageFromExtras()
        initBigImg()
        initTitleImage()
        setupClose()
    }

    private fun obtainGalleryImageFromExtras() {
        galleryImage = getExtra(KEY_IMAGE) as GalleryImageModel
    }

    private fun initBigImg() {
        CoreManager.imageUtils.with(img.context)
                .load(galleryImage!!.getUrlRelative())
                .into(img)
    }

    private fun initTitleImage() {
        tvImageTitle.text = galleryImage!!.getTitle()
    }

    private fun setupClose() {
        // containerClose is a RelativeLayout, so the type check passes for its own clicks and
        // finish() closes the screen.
        containerClose.setOnClickListener { if (it is RelativeLayout) finish() }
    }

    companion object {
        const val KEY_IMAGE = "KEY_IMAGE"

        /**
         * Pairs with obtainGalleryImageFromExtras, which reads the model back under the same
         * KEY_IMAGE key.
         */
        fun getCallingIntent(context: Context, galleryImage: GalleryImageModel): Intent {
            return Intent(context, BigImageActivity::class.java).apply {
                putExtra(KEY_IMAGE, galleryImage)
            }
        }
    }

}
