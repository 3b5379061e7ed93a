/*
 * Gets the IsFirstTimeFavouriteViewModel held by the given fragment's ViewModelProvider, so
 * repeated calls on one fragment return the same instance.
 */
package com.braririo.modules.final_page.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.favourites.domain.IsFirstTimeFavouriteViewModel

class IsFirstTimeFavouriteViewModelLazy(
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val model = ViewModelProvider(fragment).get(IsFirstTimeFavouriteViewModel::class.java)

        // The fragment is handed over wrapped in a function object, and only when the model is a
        // KosmoViewModel.
        if (model is KosmoViewModel) model.setFragment(
            IsFirstTimeFavouriteViewModelLazyFragment(
                fragment
            )
        )

        return model
    }
}
