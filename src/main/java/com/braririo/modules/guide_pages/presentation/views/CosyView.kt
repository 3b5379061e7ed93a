/*
 * Shows one CosyItemPageModel as an icon glyph above a title inside a FrameLayout. Every
 * constructor runs setup, which creates the icon mapper, inflates view_collection_cosy into this
 * view and wires the container's click. setData stores the item and then fills the image and title
 * from it. A click passes on whichever item was stored last, which is null before the first
 * setData.
 */
package com.braririo.modules.guide_pages.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.braririo.R
import com.braririo.app.presentation.icon_match.IconMatch
import com.braririo.app.presentation.icon_match.IconMatchImpl
import com.braririo.core.app.commons.extensions.invisible
import com.braririo.kosmo.of
import com.braririo.modules.guide_pages.domain.models.CosyItemPageModel

class CosyView : FrameLayout {

    /**
     * These lookups run on first access, after setup has inflated the layout; NONE means no
     * locking, so use them from one thread only.
     */
    private val containerCosyItem: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { R.id.containerCosyItem.of(this) }
    private val tvImgCosy: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvImgCosy.of(this) }
    private val tvTitleCosy: TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvTitleCosy.of(this) }

    private var iconMatch: IconMatch? = null
    private var onCosyItemClickListener: OnCosyItemClickListener? = null
    private var cosyItem: CosyItemPageModel? = null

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
        iconMatch = IconMatchImpl()

        inflate(context, R.layout.view_collection_cosy, this)

        containerCosyItem.setOnClickListener { view ->
            if (view is ViewGroup)
                // With no listener set, a click does nothing.
                onCosyItemClickListener?.onClick(cosyItem)
        }
    }

    fun setData(cosyItem: CosyItemPageModel) {
        this.cosyItem = cosyItem
        setImage()
        setTitle()
    }

    private fun setImage() {
        val icon = cosyItem?.icon
        if (icon == null) {
            // An icon-less item hides the glyph but keeps its space; a later bind with an icon
            // makes it visible again.
            tvImgCosy.invisible()
        } else {
            tvImgCosy.setText(iconMatch!!.getResIcon(icon))
            tvImgCosy.visibility = View.VISIBLE

            // This icon's glyph needs a larger size to look right
            if (cosyItem!!.icon.equals("a-icon--cloudy-sun", true))
                // A dip size does not follow the user's font scale, unlike sp.
                tvImgCosy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
        }

    }

    private fun setTitle() {
        // The non-null assertion relies on setData storing the item before this runs.
        tvTitleCosy.text = cosyItem!!.title
    }

    fun setCosyItemOnClickListener(onCosyItemClickListener: OnCosyItemClickListener) {
        this.onCosyItemClickListener = onCosyItemClickListener
    }

    interface OnCosyItemClickListener {
        fun onClick(cosyItem: CosyItemPageModel?)
    }
}
