/*
 * A LinearLayout that shows one map-menu category as an icon text and a title. Every constructor
 * inflates item_category_menu_map into this view, and callers then fill both texts through build.
 */
package com.braririo.modules.map_activities.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.braririo.R
import com.braririo.kosmo.lazyOn

class MenuMapCategoryView : LinearLayout
{
    // These views are resolved through lazyOn against this view and are first read in build, after
    // a constructor has inflated the layout.
    private val icon: TextView by R.id.tvIconCategoryMenuMap.lazyOn(this)
    private val tvTitle: TextView by R.id.tvCategoryTitleMenuMap.lazyOn(this)

    private var view: View? = null

    constructor (context: Context): super (context)
    {
        this.setup()
    }

    constructor (context: Context, attrs: AttributeSet?): super (context, attrs)
    {
        this.setup()
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int): super (
        context, attrs, defStyleAttr
    )
    {
        this.setup()
    }

    private fun setup()
    {
        // Passing this as root attaches the inflated children to this layout, and the returned
        // view is this layout.
        this.view = inflate(
            this.context, R.layout.item_category_menu_map, this
        )

    }

    fun build (resTextIcon: Int, title: String)
    {
        this.inflateIcon (resTextIcon)
        this.inflateTitle (title)
    }

    // resTextIcon is a string resource id, not literal text.
    private fun inflateIcon (resTextIcon: Int)
    {
        this.icon.setText (resTextIcon)
    }

    private fun inflateTitle (title: String)
    {
        this.tvTitle.setText (title)
    }

}
