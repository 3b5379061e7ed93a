/*
 * Base screen for a full-screen image gallery: subclasses only supply buildImageUrl, which turns
 * each image's relative path into a loadable URL. setup reads the image list and the starting
 * index from intent extras, then feeds the ViewPager an adapter built from the mapped URLs. A page
 * indicator appears only when there is more than one image, and the title text follows the current
 * page. Tapping the close container finishes the activity.
 */
package com.braririo.core.modules.bookings.bookings_activity_details.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.braririo.core.R
import com.braririo.core.app.components.ExtensiblePageIndicator
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.adapters.GalleryImagesAdapter
import com.braririo.kosmo.of
import com.braririo.kosmo.onPageChange

abstract class CoreAbsGalleryActivity : DefaultActivity() {

    override val activityLayout: Int
        get() = R.layout.activity_gallery

    private val viewPagerGallery: ViewPager by lazy(LazyThreadSafetyMode.NONE) {
        R.id.viewPagerGallery.of<ViewPager>(this)
    }
    private val containerClose: ViewGroup by lazy(LazyThreadSafetyMode.NONE) {
        R.id.containerClose.of<ViewGroup>(this)
    }
    private val flexibleIndicatorGallery: ExtensiblePageIndicator by lazy(LazyThreadSafetyMode.NONE) {
        R.id.flexibleIndicatorGallery.of<ExtensiblePageIndicator>(this)
    }
    private val tvImageTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvImageTitle.of<TextView>(this) }
    private var imgPosition: Int = 0
    private var galleryImages = mutableListOf<GalleryImageModel>()
    /**
     * A new adapter is built on every read from the current galleryImages, so it must be read
     * after the list is filled, as initGalleryViewPager does.
     */
    private val galleryImagesAdapter: GalleryImagesAdapter
        get() = GalleryImagesAdapter().apply {
            setData(getUrlGalleryImages())
        }

    companion object {
        const val KEY_LIST_GALLERY_IMAGES = "KEY_LIST_GALLERY_IMAGES"
        const val KEY_IMG_POSITION = "KEY_IMG_POSITION"
    }

    /**
     * URLs are added in list order, so adapter position i matches galleryImages[i], which the
     * title lookups rely on.
     */
    private fun getUrlGalleryImages(): List<String> {
        val list = mutableListOf<String>()

        galleryImages.forEach {
            val imageUrl = buildImageUrl(it.getUrlRelative())
            list.add(imageUrl)
        }

        return list
    }

    abstract fun buildImageUrl(urlRelative: String): String

    override fun setup() {
        // The list and the start index must be loaded before the pager, indicator and title steps
        // read them.
        obtainGalleryFromArguments()
        obtainImgPosition()
        initGalleryViewPager()
        initGalleryIndicator()
        initTitleImage()

        containerClose.setOnClickListener {
            if (it is ViewGroup) finish()
        }

        viewPagerGallery.onPageChange { id ->
            val image = galleryImages[id]
            tvImageTitle.text = image.getTitle()
        }
    }


    /**
     * Obtiene las imagenes que se pasaron por argumento al abrir la actividad y las añadimos a nuestra variable local
     */
    private fun obtainGalleryFromArguments() {
        // Clearing first keeps a repeated setup from appending the same images twice.
        galleryImages.clear()
        // A missing extra yields null, which orEmpty turns into an empty gallery.
        val list = getExtra(KEY_LIST_GALLERY_IMAGES) as List<GalleryImageModel>?
        galleryImages.addAll(list.orEmpty())
    }

    private fun obtainImgPosition() {
        imgPosition = getExtraInt(KEY_IMG_POSITION)
    }

    private fun initGalleryViewPager() {
        // A limit equal to the image count keeps every page alive; with 4 images, up to 4 pages on
        // each side stay in memory.
        viewPagerGallery.offscreenPageLimit = galleryImages.size
        viewPagerGallery.adapter = galleryImagesAdapter
        viewPagerGallery.currentItem = imgPosition
    }

    private fun initGalleryIndicator() {
        // With a single image the indicator is hidden, and INVISIBLE still reserves its layout
        // space.
        if (galleryImages.size > 1)
            flexibleIndicatorGallery.initViewPager(viewPagerGallery)
        else
            flexibleIndicatorGallery.visibility = View.INVISIBLE
    }

    private fun initTitleImage() {
        // imgPosition must be a valid index; an empty list or an index at or past the size throws
        // IndexOutOfBoundsException here.
        val image = galleryImages[imgPosition]
        tvImageTitle.text = image.getTitle()
    }

}
