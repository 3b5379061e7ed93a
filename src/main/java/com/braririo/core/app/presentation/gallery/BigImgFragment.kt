/*
 * Shows one gallery image inside a fragment, with its title, a close control and a shared-element
 * move transition on entry. newInstance puts the GalleryImageModel into the arguments bundle under
 * a private key. setupLayout reads it back, loads the image, sets the title and wires the close
 * control. onCreate postpones the enter transition, and initBigImg releases it once the load
 * request is handed to CoreManager.imageUtils. Closing pops the back stack, or finishes the host
 * activity when there is no fragment manager.
 */
package com.braririo.core.app.presentation.gallery

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.TransitionInflater
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.GalleryImageModel
import com.braririo.kosmo.of

class BigImgFragment : BaseFragment() {

    /**
     * These views resolve lazily from the fragment's root view, so they may only be read once the
     * view exists, for example in setupLayout; before that, view!! throws.
     */
    internal val img: ImageView by lazy { of<ImageView>(R.id.img, view!!) }
    internal val containerClose: ViewGroup by lazy { of<ViewGroup>(R.id.containerClose, view!!) }
    internal val tvImageTitle: TextView by lazy { of<TextView>(R.id.tvImageTitle, view!!) }
    private var galleryImage: GalleryImageModel? = null

    override fun onCreateFragment() {
        withViews(R.layout.fragment_big_image)
    }

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        obtainGalleryImageFromArguments()
        initBigImg()
        initTitleImage()
        containerClose.setOnClickListener { if (it is ViewGroup) closeFragment() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition stays on hold until initBigImg calls startPostponedEnterTransition.
        // The shared element therefore animates only after the image request has been made.
        postponeEnterTransition()
        // The move transition is set only on API 21 and above; older devices get no shared-element
        // animation.
        if (Build.VERSION.SDK_INT >= 21) {
            sharedElementEnterTransition = TransitionInflater.from(context)
                .inflateTransition(android.R.transition.move)
        }
    }

    private fun obtainGalleryImageFromArguments() {
        galleryImage = arguments!!.getSerializable(KEY_IMAGE) as GalleryImageModel
    }

    private fun initBigImg() {
        CoreManager.imageUtils.with(img.context)
            .load(galleryImage!!.getUrlRelative())
            .into(img)
        // This must follow the load call. If the postponed transition is never started, the
        // fragment's entry stays held back.
        startPostponedEnterTransition()
    }

    private fun initTitleImage() {
        tvImageTitle.text = galleryImage!!.getTitle()
    }

    private fun closeFragment() {
        // Popping the back stack removes this fragment when it was added through a transaction.
        // Without a fragment manager, the whole host activity is closed instead.
        if (fragmentManager != null) fragmentManager!!.popBackStack()
        else activity!!.finish()
    }

    companion object {

        /**
         * The key is private, so newInstance is the only way to supply the image that
         * obtainGalleryImageFromArguments reads.
         */
        private const val KEY_IMAGE = "KEY_IMAGE"

        fun newInstance(galleryImage: GalleryImageModel): BigImgFragment {
            val fragment = BigImgFragment()

            val bundle = Bundle()
            bundle.putSerializable(KEY_IMAGE, galleryImage)
            fragment.arguments = bundle

            return fragment
        }
    }

}
