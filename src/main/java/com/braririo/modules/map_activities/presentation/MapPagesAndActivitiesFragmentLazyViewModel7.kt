/*
 * Works as a ViewModel factory function: each invoke fetches UrlsViewModel scoped to the given
 * fragment from ViewModelProvider, so repeated calls on one fragment return the same instance.
 */
package com.braririo.modules.map_activities.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.guide_pages.domain.models.UrlsViewModel

class MapPagesAndActivitiesFragmentLazyViewModel7 (private val thisLazyViewModel: Fragment) : (() -> ViewModel) {

    override fun invoke(): ViewModel {
        val viewModel = ViewModelProvider(thisLazyViewModel).get(UrlsViewModel::class.java)
        // Only a KosmoViewModel gets the fragment supplier, and it is set again on every invoke,
        // even when the instance is a cached one.
        if (viewModel is KosmoViewModel) {
            viewModel.setFragment(MapPagesAndActivitiesFragmentLazyViewModel7Fragment(thisLazyViewModel))
        }
        return viewModel
    }

}
