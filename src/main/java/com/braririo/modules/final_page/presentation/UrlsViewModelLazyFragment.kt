/*
 * Wraps a fragment as a function that always returns that fragment.
 */
package com.braririo.modules.final_page.presentation

import androidx.fragment.app.Fragment

class UrlsViewModelLazyFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
