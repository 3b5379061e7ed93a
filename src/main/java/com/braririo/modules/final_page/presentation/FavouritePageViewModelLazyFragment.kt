/*
 * Wraps a fragment as a no-argument function that always returns that same fragment.
 */
package com.braririo.modules.final_page.presentation

import androidx.fragment.app.Fragment

class FavouritePageViewModelLazyFragment(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
