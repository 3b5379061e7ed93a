/*
 * A RecyclerView that asks a LoadMoreListener for the next page while the user scrolls down. Each
 * downward scroll reads the item count and the last visible position, then fires onLoadMore once
 * the end is within visibleThreshold items. After a request, isLoading blocks further calls until
 * disableLoading is called. Setting isFinishedLoadingMore stops requests for as long as it stays
 * true. setOnLoadMoreListener sets the listener and derives the threshold from the page size.
 */
package com.braririo.core.app.presentation.recyclers

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.braririo.kosmo.isNotNull
import kotlin.math.roundToInt

class CoreRecyclerLoadMoreView : RecyclerAnimatedView {

    constructor(context: Context) : super(context) { setup() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { setup() }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) { setup() }

    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Default of 10 until setOnLoadMoreListener replaces it.
     */
    var visibleThreshold = 10
    private var isLoading = false

    private var loadMoreListener: LoadMoreListener? = null

    var isFinishedLoadingMore = false

    private fun setup() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)

        // Upward or zero scrolls, a missing layout manager and a blocked state all skip the check.
        if (dy < 1 || !layoutManager.isNotNull() || isFinishedLoadingMore || isLoading)
            return

        totalItemCount = layoutManager!!.itemCount
        lastVisibleItem = findLastVisibleItem()

        loadMoreIfIsPossible()

    }

    private fun findLastVisibleItem(): Int {
        var lastVisibleItem = 0

        val layoutManager = layoutManager

        // GridLayoutManager extends LinearLayoutManager, so both of the later branches read the
        // same method.
        if (layoutManager is StaggeredGridLayoutManager) {
            val visibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
            lastVisibleItem = getVisibleItem(visibleItemPositions)
        } else if (layoutManager is GridLayoutManager) {
            lastVisibleItem = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else {
            lastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }

        return lastVisibleItem
    }

    /**
     * Returns the largest per-span last position, e.g. [7, 9, 8] gives 9; an empty array gives 0.
     */
    private fun getVisibleItem(visibleItemPositions: IntArray): Int {
        var visibleItem = 0
        for (i in visibleItemPositions.indices) {
            if (i == 0) {
                visibleItem = visibleItemPositions[i]
            } else if (visibleItemPositions[i] > visibleItem) {
                visibleItem = visibleItemPositions[i]
            }
        }
        return visibleItem
    }

    private fun loadMoreIfIsPossible() {
        // With threshold 8, 40 items and last visible position 32, 40 <= 40, so it loads.
        if (!isFinishedLoadingMore && !isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
            isLoading = true
            loadMoreListener?.onLoadMore()
        }

    }

    /**
     * itemsByPage 20 gives 15; 10 gives 7.5, rounded to 8.
     */
    fun setOnLoadMoreListener(itemsByPage: Int, listener: LoadMoreListener) {
        // Load the next page once three quarters of a page are left to show
        this.visibleThreshold = (itemsByPage.toDouble() * 0.75).roundToInt()
        loadMoreListener = listener
    }

    /**
     * Must be called after each page arrives, or no further onLoadMore fires.
     */
    fun disableLoading() {
        isLoading = false
    }

    interface LoadMoreListener {
        fun onLoadMore()
    }
}
