/*
 * Full-screen dialog that loads one image from imageUrl and closes when the close icon is tapped.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import android.widget.ImageView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.kosmo.of

class ImageDialogFragment(context: Context, val imageUrl : String) : CoreBaseDialogFullScreen(context) {

    companion object {
        fun newInstance(context: Context, imageUrl: String): ImageDialogFragment {
            return ImageDialogFragment(context, imageUrl)
        }
    }

    override fun contentView(): Int {
        return R.layout.dialog_image
    }

    /**
     * Both views are assigned in setup, and reading them before that throws.
     */
    lateinit var mbClose: ImageView
    lateinit var ivShown: ImageView

    override fun setup() {
        mbClose = R.id.mbClose.of(view)
        ivShown = R.id.image_shown.of(view)

        mbClose.setOnClickListener {
            if (it is ImageView) {
                dialog.dismiss()
            }
        }

        // The image loads asynchronously through the shared image utility into ivShown, so the
        // dialog can appear before the image does.
        val request = CoreManager.imageUtils.with(context).load(imageUrl)
        request.into(ivShown)
    }
}
