/*
 * Adapts a plain Kotlin function to SwipeRefreshLayout's refresh callback, running it once each
 * time a pull-to-refresh fires.
 */
package com.braririo.core.modules.booking_activity_detail.presentation

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CoreAbsBookingActivityDetailActivitySwipeRefreshListener(private val function: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        function.invoke()
    }
}
