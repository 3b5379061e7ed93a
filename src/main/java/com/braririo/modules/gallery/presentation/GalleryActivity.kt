/*
 * Gallery screen for a list of gallery images that opens at a chosen index, and supplies how
 * relative image paths become full URLs. The list and the start index travel as Intent extras
 * under fixed string keys.
 */
package com.braririo.modules.gallery.presentation

import android.content.Context
import android.content.Intent
import com.braririo.R
import com.braririo.core.CoreManager
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.CoreAbsGalleryActivity
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.GalleryImageModel
import com.braririo.kosmo.string
import java.io.Serializable

class GalleryActivity : CoreAbsGalleryActivity() {

    companion object {

        fun getCallingIntent(
            context: Context,
            galleryImg: List<GalleryImageModel>,
            imgPosition: Int
        ): Intent {
            val intent = Intent(context, GalleryActivity::class.java)
            // The cast requires the passed list to be Serializable at runtime, otherwise it throws
            // ClassCastException; an ArrayList satisfies this.
            intent.putExtra("KEY_LIST_GALLERY_IMAGES", galleryImg as Serializable)
            intent.putExtra("KEY_IMG_POSITION", imgPosition)
            return intent
        }
    }

    /**
     * Joins the translated country and city resource strings with the relative path through the
     * shared URL helper.
     */
    override fun buildImageUrl(urlRelative: String) = CoreManager.urlUtils.getFullUrlGalleryImage(
        string(R.string.country_name_translated_image),
        string(R.string.city_name_translated_image),
        urlRelative
    )

}
