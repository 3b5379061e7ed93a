/*
 * Shows the heading above a collection of guide images: each constructor inflates
 * view_parent_cosy_img into this frame, and setData stores the model and copies its tagTitle into
 * the single title view, which is looked up lazily on first use.
 */
package com.braririo.modules.guide_pages.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.braririo.R
import com.braririo.kosmo.of
import com.braririo.modules.guide_pages.domain.models.CosyImageParentPageCollectionModel

class CosyParentImgView : FrameLayout {

    private var item: CosyImageParentPageCollectionModel? = null

    private val tvTitleParentCosyImg: TextView? by lazy(LazyThreadSafetyMode.NONE) { R.id.tvTitleParentCosyImg.of<TextView>(this) }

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
        inflate(context, R.layout.view_parent_cosy_img, this)
    }

    fun setData(item: CosyImageParentPageCollectionModel) {
        // This must be assigned before setTitle runs, because setTitle dereferences item with !!
        // and would throw on null.
        this.item = item
        setTitle()
    }

    private fun setTitle() {
        tvTitleParentCosyImg!!.text = item!!.tagTitle
    }
}
