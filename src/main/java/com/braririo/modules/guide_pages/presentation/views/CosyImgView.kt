/*
 * Shows one guide image card: each constructor inflates view_cosy_img into this frame, and setData
 * stores a CosyImageModel, then fills the image, title and short description from it. The child
 * views are looked up lazily on first use, which first happens inside setData, after inflation.
 * The image address is built from two localized resource strings and the model's image URL, then
 * handed to CoreManager.imageUtils to load into the card.
 */
package com.braririo.modules.guide_pages.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.braririo.R
import com.braririo.app.commons.url_utils.UrlUtilsImpl
import com.braririo.core.CoreManager
import com.braririo.kosmo.of
import com.braririo.modules.guide_pages.domain.models.CosyImageModel

class CosyImgView : FrameLayout {

    private var item: CosyImageModel? = null

    /**
     * Each lookup runs once, on first access, with no locking; that first access comes from
     * setData, after the constructor has inflated the child views.
     */
    private val containerCosyImg: ViewGroup? by lazy(LazyThreadSafetyMode.NONE) { R.id.containerCosyImg.of<ViewGroup>(this) }
    private val imgCosyImg: ImageView? by lazy(LazyThreadSafetyMode.NONE) { R.id.imgCosyImg.of<ImageView>(this) }
    private val tvTitleCosyImg: TextView? by lazy(LazyThreadSafetyMode.NONE) { R.id.tvTitleCosyImg.of<TextView>(this) }
    private val tvDescriptionCosyImg: TextView? by lazy(LazyThreadSafetyMode.NONE) { R.id.tvDescriptionCosyImg.of<TextView>(this) }

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    private fun setup() {
        inflate(context, R.layout.view_cosy_img, this)
    }

    fun setData(item: CosyImageModel) {
        // This is stored before the helpers run because each of them reads item with !!, which
        // would throw if item were still null.
        this.item = item
        setImage()
        setTitle()
        setDescription()
    }

    private fun setImage() {
        val countryTranslatedImage = context.getString(R.string.country_name_translated_image)
        val cityTranslatedImage = context.getString(R.string.city_name_translated_image)
        val imageUrl = item!!.imageUrl
        // A null imageUrl is passed on as an empty string, so the URL builder still receives the
        // country and city strings.
        CoreManager.imageUtils.with(imgCosyImg!!.context).load(UrlUtilsImpl().getFullUrlGuideImage(countryTranslatedImage, cityTranslatedImage, imageUrl ?: "")).into(imgCosyImg!!)
    }

    private fun setTitle() {
        tvTitleCosyImg!!.text = item!!.title
    }

    private fun setDescription() {
        tvDescriptionCosyImg!!.text = item!!.shortDescription
    }
}
