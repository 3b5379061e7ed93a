/*
 * Holds fragment pages for a ViewPager and sets the pager's offscreen page limit so loaded pages
 * are kept alive.
 */
package com.braririo.core.app.presentation.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.braririo.core.app.presentation.fragments.CoreBaseFragment

open class ViewPagerAdapter<Fragment : CoreBaseFragment> (
    fragmentManager: FragmentManager,
    private val viewPager: ViewPager
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Upper bound for offscreenPageLimit.
     */
    private val insaneOffset = 7

    private val viewPages: MutableList<Fragment> = arrayListOf()

    override fun getCount(): Int = viewPages.size

    override fun getItem(position: Int): Fragment = viewPages[position]

    /**
     * Adds to the existing pages instead of replacing them, then recomputes the limit: 10 pages
     * give a limit of 7, and 4 pages give 4.
     */
    fun setViewPages(pages: List<Fragment>) = apply {
        viewPages.addAll(pages)
        offset()
    }

    /**
     * Unlike setViewPages, this leaves offscreenPageLimit unchanged.
     */
    fun addViewPage(viewPage: Fragment) {
        viewPages.add(viewPage)
    }

    fun addViewPage(position: Int, viewPage: Fragment) {
        viewPages.add(position, viewPage)
    }

    /**
     * Titles come from each fragment's titleFragment property.
     */
    override fun getPageTitle(position: Int): CharSequence = viewPages[position].titleFragment

    private fun offset() {
        if (viewPages.size < insaneOffset) viewPager.offscreenPageLimit = viewPages.size
        else viewPager.offscreenPageLimit = insaneOffset
    }

}
