/*
 * Gets the FavouriteActivitiesRelatedViewModel held by the given fragment's ViewModelProvider, so
 * repeated calls on one fragment return the same instance, and exposes it as a function returning
 * ViewModel.
 */
package com.braririo.modules.final_page.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.final_page.domain.FavouriteActivitiesRelatedViewModel

class FavouriteActivitiesRelatedViewModelLazy(
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val model = ViewModelProvider(fragment).get(FavouriteActivitiesRelatedViewModel::class.java)

        // The fragment is passed wrapped in a function object, and only when the model is a
        // KosmoViewModel.
        if (model is KosmoViewModel) model.setFragment(
            FavouriteActivitiesRelatedViewModelLazyFragment(
                fragment
            )
        )

        return model
    }
}
