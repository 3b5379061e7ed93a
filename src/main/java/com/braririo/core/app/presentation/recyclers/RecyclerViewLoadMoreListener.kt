/*
 * A scroll listener that calls onLoadMore when the last visible position comes within
 * visibleThreshold of the item count. Downward scrolls and scroll-state changes both refresh the
 * counts from the given layout manager and run the same check. isLoading is set before each
 * callback and stays set until setLoaded is called, so only one page is requested at a time.
 */
package com.braririo.core.app.presentation.recyclers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class RecyclerViewLoadMoreListener(val recyclerView: RecyclerView,
    val layoutManager: RecyclerView.LayoutManager,
    val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {

    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    private var visibleThreshold = 5
    private var isLoading: Boolean = false

    init {
        if (layoutManager is GridLayoutManager) {
            // For grids the threshold is counted in rows of items: spanCount 3 turns 5 into 15.
            visibleThreshold *= layoutManager.spanCount
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Refreshes the counts from the layout manager before checking.
        totalItemCount = layoutManager.itemCount
        // A GridLayoutManager matches the LinearLayoutManager branch; other managers keep the
        // previous position.
        lastVisibleItem = when (layoutManager) {
            is StaggeredGridLayoutManager -> getLastVisibleItem(layoutManager.findLastVisibleItemPositions(null))
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> lastVisibleItem
        }
        loadMoreIfIsPossible()

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Only downward scrolls (dy > 0) trigger a check here.
        if (dy <= 0)
            return

        totalItemCount = layoutManager.itemCount

        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                lastVisibleItem = getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            }
        }

        loadMoreIfIsPossible()

    }

    /**
     * Largest per-span last position, e.g. [4, 6] gives 6; an empty array gives 0.
     */
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray):Int{
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }

        return maxSize
    }

    private fun loadMoreIfIsPossible() {
        // With threshold 5, 30 items and last visible position 25, 30 <= 30, so it loads.
        if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {

            // Set before the callback, so a setLoaded() made inside onLoadMore is kept.
            isLoading = true

            onLoadMore()
        }
    }

    /**
     * Call after a page arrives so that the next request can fire.
     */
    fun setLoaded() {
        isLoading = false
    }

    fun isLoading(): Boolean {
        return isLoading
    }
}
