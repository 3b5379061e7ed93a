/*
 * Supplies the MapCategoryPageViewModel scoped to the fragment, and hands it a FragmentProvider2
 * wrapping that fragment before returning it.
 */
package com.braririo.modules.map_activities.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.map_activities.domain.MapCategoryPageViewModel

class LazyViewModel2(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The provider reads the fragment's ViewModelStore, so repeat invokes return the retained
        // instance, and the fragment must be attached; setFragment runs again on each invoke, and
        // only when the instance is a KosmoViewModel.
        val viewModel: MapCategoryPageViewModel =
            ViewModelProvider(fragment)[MapCategoryPageViewModel::class.java]
        (viewModel as? KosmoViewModel)?.setFragment(FragmentProvider2(fragment))

        return viewModel
    }
}
