/*
 * Custom FrameLayout that inflates a card layout and shows one comfort item: an image loaded from
 * a guide-image URL built from translated country and city strings, plus a title and short
 * description. Child views are looked up lazily, so they resolve only after setup has inflated the
 * layout. setData stores the item and then fills the views. A click on the container passes the
 * stored item to the single registered listener.
 */
package com.braririo.modules.guide_pages.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.braririo.R
import com.braririo.core.CoreManager
import com.braririo.kosmo.of
import com.braririo.modules.guide_pages.domain.models.ComfortItemPageModel
import kotlin.LazyThreadSafetyMode

class ComfortView : FrameLayout {

    /**
     * Lookups run on first access, which must come after inflation; NONE skips synchronization, so
     * these must be used from one thread only.
     */
    private val containerComfort by lazy(LazyThreadSafetyMode.NONE) {
        R.id.containerComfort.of(this) as ViewGroup
    }
    private val imgComfort by lazy(LazyThreadSafetyMode.NONE) {
        R.id.imgComfort.of(this) as ImageView
    }
    private val tvTitleComfort by lazy(LazyThreadSafetyMode.NONE) {
        R.id.tvTitleComfort.of(this) as TextView
    }
    private val tvDescriptionComfort by lazy(LazyThreadSafetyMode.NONE) {
        R.id.tvDescriptionComfort.of(this) as TextView
    }

    private var comfortItem: ComfortItemPageModel? = null
    private var onComfortClickListener: OnComfortClickListener? = null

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
        View.inflate(context, R.layout.view_comfort_collection, this)

        // This first touch of containerComfort resolves it, which works only because the inflate
        // above has already run.
        containerComfort.setOnClickListener {
            (it as? ViewGroup)?.let {
                // Passes null if setData has not been called yet; nothing happens while no
                // listener is set.
                onComfortClickListener?.onClick(comfortItem)
            }
        }
    }

    fun setData(comfortItem: ComfortItemPageModel) {
        // Stored before the setters run, because each of them reads it with !!.
        this.comfortItem = comfortItem

        setImage()
        setTitle()
        setDescription()
    }

    private fun setImage() {
        val countryName = context.getString(R.string.country_name_translated_image)
        val cityName = context.getString(R.string.city_name_translated_image)

        // Throws NullPointerException if imageUtils or urlUtils is still unset when setData runs.
        CoreManager.imageUtils!!
            .with(context)
            .load(CoreManager.urlUtils!!.getFullUrlGuideImage(countryName, cityName, comfortItem!!.imageUrl))
            .into(imgComfort)
    }

    private fun setTitle() {
        tvTitleComfort.text = comfortItem!!.title
    }

    private fun setDescription() {
        tvDescriptionComfort.text = comfortItem!!.shortDescription
    }

    fun setOnComfortClickListener(onComfortClickListener: OnComfortClickListener) {
        // Replaces any earlier listener, since only one is held.
        this.onComfortClickListener = onComfortClickListener
    }

    interface OnComfortClickListener {
        fun onClick(comfortItem: ComfortItemPageModel?)
    }
}
