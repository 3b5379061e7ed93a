/*
 * Tab pager adapter over CoreBaseFragment pages that takes each tab title from its page list.
 */
package com.braririo.app.presentation.adapters

import androidx.fragment.app.FragmentManager

import com.braririo.core.app.components.SimpleViewPagerAdapter
import com.braririo.core.app.presentation.fragments.CoreBaseFragment

class ViewTabPagerAdapter(fragmentManager: FragmentManager) : SimpleViewPagerAdapter<CoreBaseFragment>(fragmentManager) {

    override fun getPageTitle(position: Int): CharSequence? {
        // The title is the titleFragment of the viewPages entry at this position.
        return viewPages[position].titleFragment
    }
}
