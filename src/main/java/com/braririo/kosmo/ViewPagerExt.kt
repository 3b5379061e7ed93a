/*
 * Wraps ViewPager page changes and TabLayout selections into single lambdas. Each call adds
 * listeners rather than replacing them, so calling twice reports every event twice.
 */
package com.braririo.kosmo

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/*
    Simplify OnPageChangeListener callbacks

    Usage:
        viewPagerId.onPageChange { position ->  }
 */
fun <T : ViewPager> T.onPageChange(listener: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // Only the settled selection is reported; scroll progress and state changes are ignored.
        override fun onPageSelected(position: Int) {
            listener(position)
        }
    })
}

/*
    Simplify TabLayout from a ViewPager callbacks

    Usage:
        viewPagerId.onTabChange(tabLayoutId) { tab -> }
 */
fun <T : ViewPager> T.onTabChange(tabLayout: TabLayout, listener: (TabLayout.Tab) -> Unit) {
    // Keeps the tab indicator following the pager as pages change.
    addOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(tabLayout) {})

    // This listener only reports the tab; it does not move the pager, so the callback must do that
    // if needed. Reselecting a tab is ignored.
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) listener(tab)
        }
    })
}
