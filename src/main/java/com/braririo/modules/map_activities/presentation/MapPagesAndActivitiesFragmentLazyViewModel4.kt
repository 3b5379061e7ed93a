/*
 * Works as a ViewModel factory function: each invoke fetches FavouriteActivitiesRelatedViewModel
 * scoped to the given fragment from ViewModelProvider, so repeated calls on one fragment return
 * the same instance.
 */
package com.braririo.modules.map_activities.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.final_page.domain.FavouriteActivitiesRelatedViewModel

class MapPagesAndActivitiesFragmentLazyViewModel4 (private val thisLazyViewModel: Fragment) : (() -> ViewModel) {

    override fun invoke(): ViewModel {
        val viewModel = ViewModelProvider(thisLazyViewModel).get(FavouriteActivitiesRelatedViewModel::class.java)
        // The fragment is passed as a supplier function and is set again on every invoke, even
        // when the provider returns a cached instance.
        if (viewModel is KosmoViewModel) {
            viewModel.setFragment(MapPagesAndActivitiesFragmentLazyViewModel4Fragment(thisLazyViewModel))
        }
        return viewModel
    }

}
