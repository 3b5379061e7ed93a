/*
 * Shows the bookings as tabbed pages inside a fragment. The page factory builds the fragments, an
 * adapter on the child fragment manager hosts them, and the tab layout is bound to the pager. The
 * layout is set in onCreateFragment and the pager is wired in setupLayout, with views looked up
 * lazily on first use. Chat notification navigation goes to the shared navigator.
 */
package com.braririo.modules.bookings.presentation

import android.view.LayoutInflater
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.braririo.R
import com.braririo.app.commons.navigator
import com.braririo.app.presentation.adapters.ViewTabPagerAdapter
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.modules.bookings.presentation.CoreAbsAllBookingsFragment
import com.braririo.core.modules.bookings.provider_messages.presentation.models.CoreBookingNotificationUiModel
import com.braririo.kosmo.of
import com.google.android.material.tabs.TabLayout

class AllBookingsFragment : CoreAbsAllBookingsFragment() {

    //region VARIABLES GLOBALES

    private val bookingPagerFactory by lazy { BookingPagerFactory() }
    /**
     * Uses this fragment's child fragment manager, so the pages are owned by this fragment rather
     * than the host activity.
     */
    private val viewPagesAdapter by lazy { ViewTabPagerAdapter(childFragmentManager) }
    private val viewPager by lazy { R.id.viewPagerBookingsQ.of<ViewPager>(this) }
    private val tabBookings by lazy { R.id.tabBookings.of<TabLayout>(this) }

    /**
     * Holds the pages from the latest build, and its size sets the pager's offscreen limit.
     */
    private val bookingViewPageList = mutableListOf<CoreBaseFragment>()

    //endregion


    //region UI

    private fun initViewPager() {
        // Cleared first so this list keeps only the pages of the current build.
        bookingViewPageList.clear()
        bookingViewPageList.addAll(bookingPagerFactory.build())
        viewPagesAdapter.addViewPages(bookingViewPageList)
        // An offscreen limit equal to the page count keeps every page alive while swiping between
        // tabs.
        viewPager.offscreenPageLimit = bookingViewPageList.size
        viewPager.adapter = viewPagesAdapter
        viewPager.setCurrentItem(0, true)
        // Called after the adapter is set so the tabs are built from its pages; passing true
        // rebuilds them when the adapter's data changes.
        tabBookings.setupWithViewPager(viewPager, true)
    }

    //endregion


    //region OVERRIDES
    override fun onCreateFragment() {
        withViews(R.layout.fragment_all_bookings)
    }

    override fun setupLayout(view: View, layoutInflater: LayoutInflater, permissionsReady: Boolean) {
        initViewPager()
    }

    override fun navigateShowAllBookingNotificationChats(bookingNotificationsChats: List<CoreBookingNotificationUiModel>) {
        navigator.navigateShowAllBookingNotificationChats(requireContext(), bookingNotificationsChats)
    }

    //endregion

}
