/*
 * A ViewPager whose swiping can be switched on and off, and which can build its own fragment
 * adapter. Both touch overrides pass events to ViewPager only while pagingEnabled is true;
 * otherwise they return false, so swipes never change the page. withManager installs a
 * ViewPagerAdapter and returns the pager for chaining.
 */
package com.braririo.core.app.presentation.view_pagers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.braririo.core.app.presentation.adapters.ViewPagerAdapter
import com.braririo.core.app.presentation.fragments.CoreBaseFragment

class CustomViewPager : ViewPager {

    /**
     * Starts false, so a new pager ignores swipes until a caller sets it true.
     */
    var pagingEnabled: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean = if (pagingEnabled) super.onTouchEvent(event) else false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = if (pagingEnabled) super.onInterceptTouchEvent(event) else false

    fun <Fragment : CoreBaseFragment>withManager(fragmentManager: () -> FragmentManager,
                                                 fragmentList: List<Fragment>): CustomViewPager {
        // The manager lambda is invoked once here, and the adapter gets a new mutable copy of the
        // list.
        adapter = ViewPagerAdapter<Fragment>(fragmentManager.invoke(), this)
            .setViewPages(fragmentList.toMutableList())
        return this
    }
}
