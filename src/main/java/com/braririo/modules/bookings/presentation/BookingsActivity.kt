/*
 * Activity version of the tabbed bookings screen. It builds the factory pages into an adapter held
 * by the activity's support fragment manager and binds the tab layout to the pager. setup runs the
 * base setup first, then wires the pager and the back button. rootView exposes the container
 * layout to callers.
 */
package com.braririo.modules.bookings.presentation

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.braririo.R
import com.braririo.app.presentation.activities.BaseToolbarActivity
import com.braririo.app.presentation.adapters.ViewTabPagerAdapter
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.of
import com.google.android.material.tabs.TabLayout
import kotlin.LazyThreadSafetyMode

class BookingsActivity : BaseToolbarActivity() {

    companion object {
        fun getCallingIntent(context: Context): Intent {
            return Intent(context, BookingsActivity::class.java)
        }
    }


    //region VARIABLES GLOBALES

    private val bookingPagerFactory by lazy { BookingPagerFactory() }
    private val viewPagesAdapter by lazy { ViewTabPagerAdapter(supportFragmentManager) }
    private val viewPager by lazy { R.id.viewPagerBookingsQ.of<ViewPager>(this) }
    private val tabBookings by lazy { R.id.tabBookings.of<TabLayout>(this) }
    private val imgBack by lazy { R.id.imgBack.of<ImageView>(this) }
    /**
     * NONE skips synchronization, so the first access is expected to happen on a single thread
     * such as the UI thread.
     */
    private val containerBookings by lazy(LazyThreadSafetyMode.NONE) { R.id.containerBookings.of<RelativeLayout>(this) }

    /**
     * Same rule as the fragment version: it is cleared and refilled on every initViewPager call.
     */
    private val bookingViewPageList = mutableListOf<CoreBaseFragment>()

    //endregion


    //region PÚBLICOS

    fun rootView(): ViewGroup {
        return containerBookings
    }

    //endregion


    //region PRIVADOS

    override fun setup() {
        // The base setup runs before the pager and the back button are wired.
        super.setup()
        initViewPager()
        imgBack.setOnClickListener {
            // The back press runs only when the clicked view is an ImageView, which imgBack is.
            if (it is ImageView) {
                onBackPressed()
            }
        }
    }

    private fun initViewPager() {
        bookingViewPageList.clear()
        bookingViewPageList.addAll(bookingPagerFactory.build())
        viewPagesAdapter.addViewPages(bookingViewPageList)
        // An offscreen limit equal to the page count keeps every booking page alive.
        viewPager.offscreenPageLimit = bookingViewPageList.size
        viewPager.adapter = viewPagesAdapter
        viewPager.setCurrentItem(0, true)
        // Called after the adapter is attached so the tabs come from its pages and refresh when it
        // changes.
        tabBookings.setupWithViewPager(viewPager, true)
    }

    //endregion


    //region OVERRIDES

    override fun getActivityLayout(): Int = R.layout.activity_bookings

    //endregion
}
