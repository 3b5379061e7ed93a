/*
 * Gets the ToggleFavouritePageViewModel held by the given fragment's ViewModelProvider, so
 * repeated calls on one fragment return the same instance.
 */
package com.braririo.modules.final_page.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.what_to_see.domain.ToggleFavouritePageViewModel

class ToggleFavouritePageViewModelLazy(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val model = ViewModelProvider(fragment).get(ToggleFavouritePageViewModel::class.java)

        // The fragment is handed over wrapped in a function object, and only when the model is a
        // KosmoViewModel.
        if (model is KosmoViewModel) model.setFragment(
            ToggleFavouritePageViewModelLazyFragment(
                fragment
            )
        )

        return model
    }
}
