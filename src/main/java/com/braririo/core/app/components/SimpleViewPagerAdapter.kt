/*
 * Pager adapter over a mutable list of CoreBaseFragment pages; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed and the others stop at
 * started. addViewPages replaces the whole list, while addViewPage appends or inserts.
 */
package com.braririo.core.app.components

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.braririo.core.app.presentation.fragments.CoreBaseFragment

open class SimpleViewPagerAdapter<T : CoreBaseFragment>(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var viewPages: MutableList<CoreBaseFragment> = mutableListOf()

    override fun getCount(): Int = viewPages.size

    override fun getItem(position: Int): T = (viewPages[position] as T)

    fun addViewPages(pages: List<T>) {
        viewPages.clear()
        viewPages.addAll(pages)
    }

    fun addViewPage(viewPage: T) {
        viewPages.add(viewPage)
    }

    fun addViewPage(position: Int, viewPage: T) {
        viewPages.add(position, viewPage)
    }
}
