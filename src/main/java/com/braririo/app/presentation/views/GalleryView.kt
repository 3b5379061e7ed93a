/*
 * A compact gallery preview that shows up to two thumbnails and an image count, and forwards taps
 * to a listener. Every constructor inflates the layout and attaches the click handlers, so the
 * child views exist before anything is shown. setData is the only entry point for content: it
 * stores the gallery, reads the country and city strings, counts the items, and then loads the
 * thumbnails. Thumbnail URLs are built from country, city and each item's relative URL, so those
 * strings must be set before any image is loaded.
 */
package com.braririo.app.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.braririo.R
import com.braririo.core.CoreManager
import com.braririo.core.modules.bookings.bookings_activity_details.presentation.GalleryImageModel
import com.braririo.kosmo.of
import com.braririo.modules.gallery.domain.GalleryModel

class GalleryView : FrameLayout {

    /**
     * The views are looked up lazily, so the lookup runs only after setup has inflated the layout
     * into this view.
     */
    private val imgFirst: ImageView by lazy { R.id.imgFirst.of(this) }
    private val imgSecond: ImageView by lazy { R.id.imgSecond.of(this) }
    private val tvNumberImages: TextView by lazy { R.id.tvNumberImages.of(this) }
    private val containerSeeMoreImages: ViewGroup by lazy { R.id.containerSeeMoreImages.of(this) }

    private var onGalleryClickListener: OnGalleryClickListener? = null

    /**
     * These are assigned only in setData, so reading either one before the first setData call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var country: String
    private lateinit var city: String

    private var totalImages: Int = 0

    private var gallery: GalleryModel? = null

    /**
     * This is read only when totalImages is above 0, so index 0 exists; the item must be a
     * GalleryImageModel or the cast throws.
     */
    private val urlToFirstImage: String
        get() {
            val galleryItem = gallery!!.galleryItems!![0]
            return (galleryItem as GalleryImageModel).getUrlRelative()
        }

    /**
     * This is read only when totalImages is above 1, so index 1 exists.
     */
    private val urlToSecondImage: String
        get() {
            val galleryItem = gallery!!.galleryItems!![1]
            return (galleryItem as GalleryImageModel).getUrlRelative()
        }

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup()
    }

    private fun setup() {
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        View.inflate(context, R.layout.view_gallery_compact_collection, this)
        initOnClicks()
    }

    private fun initOnClicks() {
        // Until a listener is set, the safe call makes taps do nothing.
        imgFirst.setOnClickListener { view ->
            if (view is ImageView) onGalleryClickListener?.onFirstImageClickListener(view)
        }
        imgSecond.setOnClickListener { view ->
            if (view is ImageView) onGalleryClickListener?.onSecondImageClickListener(view)
        }
        containerSeeMoreImages.setOnClickListener { view ->
            if (view is ViewGroup) onGalleryClickListener?.onClickSeeMore()
        }
    }

    fun setOnGalleryClickListener(onGalleryClickListener: OnGalleryClickListener) {
        this.onGalleryClickListener = onGalleryClickListener
    }

    /**
     * The steps run in this order because setThumbnails builds URLs from country and city.
     */
    fun setData(gallery: GalleryModel) {
        this.gallery = gallery
        obtainCountry()
        obtainCity()
        obtainTotalImages(gallery)
        setNumberOfImages()
        setThumbnails()
    }

    private fun obtainCountry() {
        country = context.getString(R.string.country_name_translated_image)
    }

    private fun obtainCity() {
        city = context.getString(R.string.city_name_translated_image)
    }

    private fun obtainTotalImages(gallery: GalleryModel) {
        // A null item list counts as 0 images.
        totalImages = gallery.galleryItems?.size ?: 0
    }

    private fun setThumbnails() {
        // For example, 3 items load both thumbnails; 1 item loads the first and hides the second;
        // 0 items runs neither branch, so the image views are left as they were.
        when {
            totalImages > 1 -> {
                setSecondImage()
                setFirstImage()
            }
            totalImages > 0 -> {
                setFirstImage()
                hideSecondImage()
            }
        }
    }

    private fun setNumberOfImages() {
        tvNumberImages.text = totalImages.toString()
    }

    private fun setSecondImage() {
        imgSecond.visibility = View.VISIBLE
        CoreManager.imageUtils
            .with(imgSecond.context)
            .load(
                CoreManager.urlUtils.getFullUrlGalleryImage(
                    country,
                    city,
                    urlToSecondImage
                )
            )
            .into(imgSecond)
    }

    private fun hideSecondImage() {
        // INVISIBLE keeps the view's space in the layout, so the first thumbnail stays where it
        // is.
        imgSecond.visibility = View.INVISIBLE
    }

    private fun setFirstImage() {
        CoreManager.imageUtils
            .with(imgFirst.context)
            .load(
                CoreManager.urlUtils.getFullUrlGalleryImage(
                    country,
                    city,
                    urlToFirstImage
                )
            )
            .into(imgFirst)
    }

    /**
     * The implementation receives the tapped ImageView for the two thumbnails; the see-more
     * container passes no view.
     */
    interface OnGalleryClickListener {
        fun onFirstImageClickListener(view: ImageView)
        fun onSecondImageClickListener(view: ImageView)
        fun onClickSeeMore()
    }
}
