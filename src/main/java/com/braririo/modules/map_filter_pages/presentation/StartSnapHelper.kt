/*
 * Fling targets still come from LinearSnapHelper. This subclass changes where a drag settles and
 * the distance to that point, measuring to the start padding rather than the centre. For linear
 * layouts getStartView picks the view; other layout managers use the base centre logic.
 */
package com.braririo.modules.map_filter_pages.presentation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the item nearest the start edge of the list to that edge, instead of to the centre.
 */
class StartSnapHelper : LinearSnapHelper() {

    /**
     * Each helper is built on first use and reused for later calls.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    /**
     * A list that scrolls both ways gets both offsets, each measured from the start padding.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, horizontalHelper(layoutManager))
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, verticalHelper(layoutManager))
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager is LinearLayoutManager) {
            return if (layoutManager.canScrollHorizontally()) {
                getStartView(layoutManager, horizontalHelper(layoutManager))
            } else {
                getStartView(layoutManager, verticalHelper(layoutManager))
            }
        }
        return super.findSnapView(layoutManager)
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int =
        helper.getDecoratedStart(targetView) - helper.startAfterPadding

    /**
     * The first visible item if at least half of it shows, else the next one. At the end of the
     * list nothing is snapped, so the last item can be shown in full.
     */
    private fun getStartView(layoutManager: LinearLayoutManager, helper: OrientationHelper): View? {
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        // NO_POSITION means no item is visible, for example in an empty list.
        if (firstPosition == RecyclerView.NO_POSITION) {
            return null
        }
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
            return null
        }
        val firstView = layoutManager.findViewByPosition(firstPosition) ?: return null
        // The part of the first item still showing past the start padding. Example: an item of
        // size 200 with 120 hidden leaves 80, which is under half, so the next item is chosen;
        // with 90 hidden, 110 shows and the first item stays. The > 0 test stops an item with
        // nothing showing from being picked.
        val visibleSize = helper.getDecoratedEnd(firstView) - helper.startAfterPadding
        return if (visibleSize >= helper.getDecoratedMeasurement(firstView) / 2 && visibleSize > 0) {
            firstView
        } else {
            // May be null if the next item is not laid out, and then nothing is snapped.
            layoutManager.findViewByPosition(firstPosition + 1)
        }
    }

    private fun verticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        verticalHelper ?: OrientationHelper.createVerticalHelper(layoutManager).also { verticalHelper = it }

    private fun horizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        horizontalHelper ?: OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
}
