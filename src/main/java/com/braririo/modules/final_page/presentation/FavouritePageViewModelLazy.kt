/*
 * Gets the FavouritePageViewModel held by the given fragment's ViewModelProvider, so repeated
 * calls on one fragment return the same instance.
 */
package com.braririo.modules.final_page.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.favourites.domain.FavouritePageViewModel

class FavouritePageViewModelLazy(
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val model = ViewModelProvider(fragment).get(FavouritePageViewModel::class.java)

        // Only a KosmoViewModel gets the fragment, wrapped in a function object.
        if (model is KosmoViewModel) model.setFragment(FavouritePageViewModelLazyFragment(fragment))

        return model
    }
}
