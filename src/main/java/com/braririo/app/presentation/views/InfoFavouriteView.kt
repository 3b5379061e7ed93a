package com.braririo.app.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.braririo.R

/**
 * Overlay shown over a screen the first time something is saved as a favourite, telling where
 * favourites are kept. A tap anywhere removes it from its parent.
 */
class InfoFavouriteView : FrameLayout {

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
        inflate(context, R.layout.view_info_favourite, this)
        // Fills its parent, so the overlay covers the screen under it.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // If it has already been removed and has no parent, a further tap does nothing.
        findViewById<ViewGroup>(R.id.containerInfoFavourite).setOnClickListener { (parent as? ViewGroup)?.removeView(this@InfoFavouriteView) }
    }
}
