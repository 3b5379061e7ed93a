/*
 * Wraps a Kotlin lambda as the list's item click listener, passing the adapter view, clicked view,
 * position and row id through unchanged; setting it replaces any earlier listener.
 */
package com.braririo.kosmo

import android.view.View
import android.widget.AdapterView
import android.widget.ListView

fun ListView.itemClick(itemClick: (AdapterView<*>, View, Int, Long) -> Unit) {
    this.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, id ->
        itemClick(adapterView, view, position, id)
    }
}
