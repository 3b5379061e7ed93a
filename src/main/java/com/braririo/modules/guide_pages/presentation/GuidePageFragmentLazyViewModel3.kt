/*
 * On invoke, returns the FavouritePageViewModel scoped to the given fragment, reusing any instance
 * ViewModelProvider already stores for it.
 */
package com.braririo.modules.guide_pages.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.favourites.domain.FavouritePageViewModel

class GuidePageFragmentLazyViewModel3(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return ViewModelProvider(fragment).get(FavouritePageViewModel::class.java).also {
            // This check runs on every invoke, so a reused instance gets setFragment called again
            // each time.
            if (it is KosmoViewModel) {
                it.setFragment { fragment }
            }
        }
    }
}
