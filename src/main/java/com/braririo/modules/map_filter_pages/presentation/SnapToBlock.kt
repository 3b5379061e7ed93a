/*
 * SnapHelper drives the snapping. After a drag, findSnapView picks the block start nearest the
 * first visible item. After a fling, findTargetSnapPosition picks a block start by the fling's
 * direction. calculateDistanceToFinalSnap turns the chosen view into the scroll offset that brings
 * it to the start padding. The block size is recomputed on each call from the list's space divided
 * by the size of the first visible item. Both finders report their choice through notifySnap,
 * which stores it in lastSnapPosition for the idle listener.
 */
package com.braririo.modules.map_filter_pages.presentation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Snaps a linear list to blocks of as many items as fit in the list, with the block's first item
 * at the start edge. A fling moves at most maxFlingBlocks blocks. The callback hears of each snap
 * target as it is chosen (onBlockSnap) and of the block shown once the list stops (onBlockSnapped).
 */
class SnapToBlock(private val maxFlingBlocks: Int) : SnapHelper() {

    /**
     * Kept for the last layout manager seen; helper() builds a new one when a different layout
     * manager arrives.
     */
    private var orientationHelper: OrientationHelper? = null
    private var snapBlockCallback: SnapBlockCallback? = null
    /**
     * Last target reported through onBlockSnap. It stays set after the list settles, so choosing
     * the same block again is not reported again.
     */
    private var lastSnapPosition = RecyclerView.NO_POSITION

    /**
     * Reports the stored target when the scroll comes to rest, whether the target came from a
     * fling or from a drag snap.
     */
    private val idleListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastSnapPosition != RecyclerView.NO_POSITION) {
                snapBlockCallback?.onBlockSnapped(lastSnapPosition)
            }
        }
    }

    /**
     * Removing the listener before adding it keeps a single copy registered when the helper is
     * attached again to the same list.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        recyclerView?.removeOnScrollListener(idleListener)
        recyclerView?.addOnScrollListener(idleListener)
    }

    fun setSnapBlockCallback(callback: SnapBlockCallback?) {
        snapBlockCallback = callback
    }

    /**
     * Only the scrolling axis gets a value. The distance is how far the target's decorated start
     * lies past the start padding, and it is negative when the target sits before it.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        val distance = helper(layoutManager).let { it.getDecoratedStart(targetView) - it.startAfterPadding }
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance
        } else {
            out[1] = distance
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is LinearLayoutManager || layoutManager.itemCount == 0) {
            return null
        }
        val helper = helper(layoutManager)
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val firstView = layoutManager.findViewByPosition(firstPosition) ?: return null
        val itemSize = helper.getDecoratedMeasurement(firstView)
        // A zero size would make blockSize divide by zero.
        if (itemSize <= 0) {
            return null
        }
        // hidden is how much of the first item is scrolled off. Past half, the next item counts as
        // the first. The result is then rounded to the nearest block start: with blockSize 3,
        // position 4 gives (4+1)/3*3 = 3 and position 5 gives 6.
        val hidden = helper.startAfterPadding - helper.getDecoratedStart(firstView)
        val blockSize = blockSize(helper, itemSize)
        val position = firstPosition + if (hidden * 2 > itemSize) 1 else 0
        val blockStart = ((position + blockSize / 2) / blockSize * blockSize)
            .coerceAtMost(layoutManager.itemCount - 1)
        // If the chosen block start is not laid out, nothing is snapped and nothing is reported.
        val snapView = layoutManager.findViewByPosition(blockStart) ?: return null
        notifySnap(blockStart)
        return snapView
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is LinearLayoutManager || layoutManager.itemCount == 0) {
            return RecyclerView.NO_POSITION
        }
        val helper = helper(layoutManager)
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val firstView = layoutManager.findViewByPosition(firstPosition) ?: return RecyclerView.NO_POSITION
        val itemSize = helper.getDecoratedMeasurement(firstView)
        if (itemSize <= 0) {
            return RecyclerView.NO_POSITION
        }
        val blockSize = blockSize(helper, itemSize)
        // Start of the block that holds the first visible item: with blockSize 3 and first item 7,
        // this gives 7 - 1 = 6.
        val firstBlockStart = firstPosition - firstPosition % blockSize
        // A velocity of zero counts as backward.
        val velocity = if (layoutManager.canScrollHorizontally()) velocityX else velocityY
        // With blockSize 3, first item 7 and maxFlingBlocks 2, a forward fling targets 6 + 6 = 12
        // and a backward one 6 - 3 = 3. With maxFlingBlocks 1, a backward fling returns to the
        // current block's start. Both are then clamped to the item range.
        val target = if (velocity > 0) {
            firstBlockStart + blockSize * maxFlingBlocks
        } else {
            firstBlockStart - blockSize * (maxFlingBlocks - 1)
        }.coerceIn(0, layoutManager.itemCount - 1)
        notifySnap(target)
        return target
    }

    /**
     * Filters repeats, so onBlockSnap fires only when the target changes.
     */
    private fun notifySnap(position: Int) {
        if (position != lastSnapPosition) {
            lastSnapPosition = position
            snapBlockCallback?.onBlockSnap(position)
        }
    }

    /** How many whole items fit in the list, at least one. */
    private fun blockSize(helper: OrientationHelper, itemSize: Int) = (helper.totalSpace / itemSize).coerceAtLeast(1)

    /**
     * An OrientationHelper is bound to one layout manager, so the cached one is checked by
     * identity and replaced on a change.
     */
    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = orientationHelper
        if (current != null && current.layoutManager === layoutManager) {
            return current
        }
        return (if (layoutManager.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            OrientationHelper.createVerticalHelper(layoutManager)
        }).also { orientationHelper = it }
    }

    /**
     * onBlockSnap can arrive while the list is still moving, with a position clamped to the list's
     * ends. onBlockSnapped arrives once the scroll is idle.
     */
    interface SnapBlockCallback {
        fun onBlockSnap(snapPosition: Int)
        fun onBlockSnapped(snapPosition: Int)
    }
}
