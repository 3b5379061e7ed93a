package com.braririo.core.modules.transfers.presentation

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.windowManager

// Item decoration for a horizontal pager: sizes each item to the screen width and spaces
// the items with horizontal margins
class PagerMarginItemDecoration(private val horizontalMargin: Int = 0, private val adjacentVisibleSize: Int = 0): RecyclerView.ItemDecoration() {


    /**
     * This sets the item's width as well as its offsets, so it runs on every item layout.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Get item position and count, these are used to decide if we need to add additional offsets
        // for first / last item
        val itemPosition = parent.getChildAdapterPosition(view)
        val itemCount: Int = state.itemCount

        // Item widths are the display width minus the visible part of the adjacent items
        // and the margins
        var mainItemWidth: Int
        var sideItemsWidth: Int
        val isFirstItem = itemPosition == 0
        val isLastItem = itemPosition == itemCount - 1

        // Get device width
        val size = DisplayMetrics()

        with(parent.context) {
            windowManager.defaultDisplay.getMetrics(size)
        }

        // Calculate item widths
        mainItemWidth = size.widthPixels - (adjacentVisibleSize * 2) - (horizontalMargin * 4)
        sideItemsWidth = mainItemWidth

        // First and last items only have one adjacent item visible
        if (isFirstItem || isLastItem) {
            // With the same numbers this gives 1080 - 40 - 64 = 976.
            sideItemsWidth = size.widthPixels - adjacentVisibleSize - (horizontalMargin * 4)
        }
        // A single item has no adjacent items visible
        if (isFirstItem && isLastItem) {
            // With the same numbers this gives 1080 - 64 = 1016.
            sideItemsWidth = size.widthPixels - (horizontalMargin * 4)
        }

        // Updating width on view's layout
        val layoutParams = view.layoutParams
        layoutParams.width = if (isFirstItem || isLastItem) sideItemsWidth else mainItemWidth
        // Items always fill the height of the RecyclerView.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams

        // Double the left margin for the first item and the right margin for the last item
        outRect.left = if (isFirstItem) horizontalMargin * 2 else horizontalMargin
        outRect.right = if (isLastItem) horizontalMargin * 2 else horizontalMargin
    }
}
