/*
 * Shows a swipeable gallery of remote images with a page indicator, a title for the current image
 * and a close control that finishes the host activity. newInstance stores the image list and the
 * start index in the arguments bundle. setupLayout binds the views, reads those arguments, then
 * sets up the pager, the indicator and the title in that order. Each URL comes from an item's
 * relative path plus the translated country and city strings.
 */
package com.braririo.modules.gallery.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.braririo.R
import com.braririo.app.commons.urlUtils
import com.braririo.core.app.components.ExtensiblePageIndicator
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.GalleryImageModel
import com.braririo.kosmo.on
import com.braririo.kosmo.onPageChange
import com.braririo.modules.braririo_activity_details.presentation.RemoteImagesAdapter
import java.io.Serializable

class GalleryFragment : CoreBaseFragment() {

    private var galleryItems: MutableList<GalleryImageModel> = mutableListOf()
    private var imgPosition: Int = 0

    private lateinit var viewPagerGallery: ViewPager
    private lateinit var flexibleIndicatorGallery: ExtensiblePageIndicator
    private lateinit var tvImageTitle: TextView
    private lateinit var containerClose: ViewGroup

    /**
     * Each read builds a new adapter filled with the URLs at that moment; it is read only in
     * initGalleryViewPager, after the items are loaded.
     */
    private val remoteImagesAdapter: RemoteImagesAdapter
        get() {
            val remoteImagesAdapter = RemoteImagesAdapter()
            remoteImagesAdapter.setData(getUrlGalleryImages())
            return remoteImagesAdapter
        }

    /**
     * Keeps the list order, so adapter page i shows galleryItems[i], which the title lookups rely
     * on.
     */
    private fun getUrlGalleryImages(): List<String> {
        val images = arrayListOf<String>()
        for (index in galleryItems.indices) {
            val galleryImg = galleryItems[index]
            val urlRelative = galleryImg.getUrlRelative()

            val urlFull = urlUtils.getFullUrlGalleryImage(
                getString(R.string.country_name_translated_image),
                getString(R.string.city_name_translated_image),
                urlRelative
            )
            images.add(urlFull)
        }
        return images
    }

    override fun onCreateFragment() {
        withViews(R.layout.fragment_gallery)
    }

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {

        viewPagerGallery = on(R.id.viewPagerGallery, view)
        // Indexes galleryItems by pager position, so the title follows whichever page is shown.
        viewPagerGallery.onPageChange { position -> tvImageTitle.text = galleryItems[position].getTitle() }

        containerClose = on(R.id.containerClose, view)
        // Finishes the whole activity rather than removing the fragment; the clicked view is the
        // container itself.
        containerClose.setOnClickListener { if (it is ViewGroup) activity!!.finish() }

        flexibleIndicatorGallery = on(R.id.flexibleIndicatorGallery, view)
        tvImageTitle = on(R.id.tvImageTitle, view)

        // The list and the position must be loaded before the pager, the indicator and the title
        // read them.
        obtainGalleryFromArguments()
        obtainImgPosition()
        initGalleryViewPager()
        initGalleryIndicator()
        initTitleImage()
    }

    private fun obtainImgPosition() {
        // The Int was stored with putSerializable, hence the serializable read and the cast.
        imgPosition = arguments!!.getSerializable(KEY_IMG_POSITION) as Int
    }

    private fun obtainGalleryFromArguments() {
        galleryItems.clear()
        galleryItems.addAll(arguments!!.getSerializable(KEY_ITEMS) as List<GalleryImageModel>)
    }

    private fun initGalleryViewPager() {
        // Keeps every page alive, so a 3-item gallery holds all 3 pages instead of reloading them
        // when swiped back.
        viewPagerGallery.offscreenPageLimit = galleryItems.size
        viewPagerGallery.adapter = remoteImagesAdapter
        viewPagerGallery.currentItem = imgPosition
    }

    private fun initGalleryIndicator() {
        // With one image or none the indicator is hidden, but it still takes up its space.
        if (galleryItems.size > 1)
            flexibleIndicatorGallery.initViewPager(viewPagerGallery)
        else
            flexibleIndicatorGallery.visibility = View.INVISIBLE
    }

    /**
     * imgPosition must lie within the list: position 2 in a 2-item list throws
     * IndexOutOfBoundsException.
     */
    private fun initTitleImage() =
        tvImageTitle.setText(galleryItems[imgPosition].getTitle())

    companion object {

        private const val KEY_ITEMS = "KEY_ITEMS"
        private const val KEY_IMG_POSITION = "KEY_IMG_POSITION"

        // The list must be Serializable at runtime for the cast, and the position is boxed to
        // Integer to match obtainImgPosition.
        fun newInstance(galleryItems: List<GalleryImageModel>, imgPosition: Int): GalleryFragment {
            val galleryNewFragment = GalleryFragment()
            val newBundle = Bundle()
            newBundle.putSerializable(KEY_ITEMS, galleryItems as Serializable)
            newBundle.putSerializable(KEY_IMG_POSITION, imgPosition)
            galleryNewFragment.arguments = newBundle
            return galleryNewFragment
        }
    }
}
