/*
 * Supplies the FavouriteListPageViewModel scoped to the fragment, and hands it a FragmentProvider3
 * wrapping that fragment before returning it.
 */
package com.braririo.modules.map_activities.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.favourites.domain.FavouriteListPageViewModel

class LazyViewModel3(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The provider reads the fragment's ViewModelStore, so repeat invokes return the retained
        // instance, and the fragment must be attached; setFragment runs again on each invoke, and
        // only when the instance is a KosmoViewModel.
        val viewModel: FavouriteListPageViewModel =
            ViewModelProvider(fragment)[FavouriteListPageViewModel::class.java]
        (viewModel as? KosmoViewModel)?.setFragment(FragmentProvider3(fragment))

        return viewModel
    }
}
