/*
 * Builds a full-screen image gallery: a ViewPager of image URLs, a page indicator, a title line
 * and a close control that finishes the hosting activity. newInstance packs the image list and the
 * starting position into the arguments bundle, and lazy properties read them back on first use.
 * setupLayout runs after onCreateFragment has set the layout, so views and arguments are first
 * touched once the view exists. It configures the pager, then the indicator, then the initial
 * title, and later page changes update the title from the same list.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.braririo.core.R
import com.braririo.core.app.components.ExtensiblePageIndicator
import com.braririo.core.app.presentation.BaseFragment
import com.braririo.core.app.presentation.adapters.GalleryImagesAdapter
import com.braririo.kosmo.of
import com.braririo.kosmo.onPageChange
import java.io.Serializable

class GalleryFragment : BaseFragment() {

    /**
     * Each view is looked up from the fragment's view on first access, so touching these before
     * the view is created throws a NullPointerException.
     */
    private val viewPagerGallery: ViewPager by lazy { R.id.viewPagerGallery.of<ViewPager>(view!!) }
    private val containerClose: ViewGroup by lazy { R.id.containerClose.of<ViewGroup>(view!!) }
    private val flexibleIndicatorGallery: ExtensiblePageIndicator by lazy { R.id.flexibleIndicatorGallery.of<ExtensiblePageIndicator>(view!!) }
    private val tvImageTitle: TextView by lazy { R.id.tvImageTitle.of<TextView>(view!!) }

    // Read lazily: the arguments are only attached after the fragment is constructed
    @Suppress("UNCHECKED_CAST")
    private val galleryImages: List<GalleryImageModel> by lazy { arguments!!.getSerializable(KEY_LIST_GALLERY_IMAGES) as List<GalleryImageModel> }
    /**
     * newInstance stores this as a boxed Int, which getInt reads back, and a missing key yields 0.
     */
    private val imgPosition: Int by lazy { arguments!!.getInt(KEY_IMG_POSITION) }

    /**
     * Keeps list order, so pager page i shows galleryImages[i] and the title lookup by page index
     * stays aligned.
     */
    private fun getUrlGalleryImages(): List<String> {
        val list = mutableListOf<String>()
        galleryImages.forEach {
            list.add(it.getUrlRelative())
        }
        return list
    }

    /**
     * Every read creates and fills a new adapter, and it is read once, in initGalleryViewPager.
     */
    private val galleryImagesAdapter: GalleryImagesAdapter
        get() {
            val adapter = GalleryImagesAdapter()
            adapter.setData(getUrlGalleryImages())
            return adapter
        }

    override fun onCreateFragment() {
        withViews(R.layout.fragment_gallery)
    }

    @Suppress("UNUSED_PARAMETER")
    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        initGalleryViewPager()
        initGalleryIndicator()
        initTitleImage()
        containerClose.setOnClickListener {
            activity!!.finish()
        }
    }

    private fun initGalleryViewPager() {
        // Setting the limit to the image count keeps all pages in memory rather than destroying
        // and recreating them.
        viewPagerGallery.offscreenPageLimit = galleryImages.size
        viewPagerGallery.adapter = galleryImagesAdapter
        // The adapter is assigned first, because ViewPager ignores a current-item change while it
        // has no adapter or no pages.
        viewPagerGallery.currentItem = imgPosition
        // Only later page changes reach this listener, and the starting page's title comes from
        // initTitleImage.
        viewPagerGallery.onPageChange {
            tvImageTitle.text = galleryImages[it].getTitle()
        }
    }

    private fun initGalleryIndicator() {
        // With one image or none, the indicator is hidden but keeps its layout space, since it is
        // INVISIBLE rather than GONE.
        if (galleryImages.size > 1) flexibleIndicatorGallery.initViewPager(viewPagerGallery) else flexibleIndicatorGallery.visibility = View.INVISIBLE
    }

    private fun initTitleImage() {
        // imgPosition must be a valid index, and an empty list or an out-of-range position throws
        // IndexOutOfBoundsException.
        tvImageTitle.text = galleryImages[imgPosition].getTitle()
    }

    companion object {

        private const val KEY_LIST_GALLERY_IMAGES = "KEY_LIST_GALLERY_IMAGES"
        private const val KEY_IMG_POSITION = "KEY_IMG_POSITION"

        fun newInstance(galleryImages: List<GalleryImageModel>, imgPosition: Int): GalleryFragment {
            val fragment = GalleryFragment()
            val bundle = Bundle()
            // The cast requires the list passed in to be Serializable, and any other List
            // implementation throws ClassCastException here.
            bundle.putSerializable(KEY_LIST_GALLERY_IMAGES, galleryImages as Serializable)
            bundle.putSerializable(KEY_IMG_POSITION, imgPosition as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }

}
