/*
 * Works as a ViewModel factory function: each invoke fetches CoreToggleFavouriteActivityViewModel
 * scoped to the given fragment from ViewModelProvider, so repeated calls on one fragment share one
 * instance.
 */
package com.braririo.modules.map_activities.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.modules.favourites.domain.CoreToggleFavouriteActivityViewModel
import com.braririo.kosmo.KosmoViewModel

class MapPagesAndActivitiesFragmentLazyViewModel6 (private val thisLazyViewModel: Fragment) : (() -> ViewModel) {

    override fun invoke(): ViewModel {
        val viewModel = ViewModelProvider(thisLazyViewModel).get(CoreToggleFavouriteActivityViewModel::class.java)
        // The fragment is handed over wrapped in a supplier function, and this happens on every
        // invoke, even when the provider returns a cached instance.
        if (viewModel is KosmoViewModel) {
            viewModel.setFragment(MapPagesAndActivitiesFragmentLazyViewModel6Fragment(thisLazyViewModel))
        }
        return viewModel
    }

}
