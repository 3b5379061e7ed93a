/*
 * Installs a span size lookup that passes each adapter position to action.
 */
package com.braririo.kosmo

import androidx.recyclerview.widget.GridLayoutManager

fun <T : GridLayoutManager> T.spanSize(action: (Int) -> Int) {
    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = action(position)
    }
}
