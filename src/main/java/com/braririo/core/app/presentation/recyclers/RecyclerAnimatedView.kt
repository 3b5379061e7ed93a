/*
 * RecyclerView subclass whose every constructor installs a vertical, non-reversed
 * LinearLayoutManager after the superclass setup, so it replaces any layout manager given in XML
 * attributes.
 */
package com.braririo.core.app.presentation.recyclers

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RecyclerAnimatedView: RecyclerView {

    constructor(context: Context) : super(context)  { setup() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)  { setup() }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle)  { setup() }

    private fun setup() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

}
