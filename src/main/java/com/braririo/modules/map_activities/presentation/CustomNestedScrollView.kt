/*
 * A NestedScrollView with no behaviour of its own; its three constructors match the base class, so
 * it can be created in code or inflated from layout XML.
 */
package com.braririo.modules.map_activities.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The scrolling content of the map bottom sheets.
 */
class CustomNestedScrollView : NestedScrollView
{
    constructor (context: Context): super (context)

    constructor (context: Context, attrs: AttributeSet?): super (context, attrs)

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int): super (
        context, attrs, defStyleAttr
    )
}
