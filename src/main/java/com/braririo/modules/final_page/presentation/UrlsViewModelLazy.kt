/*
 * Gets the UrlsViewModel held by the given fragment's ViewModelProvider, so repeated calls on one
 * fragment return one instance.
 */
package com.braririo.modules.final_page.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.braririo.kosmo.KosmoViewModel
import com.braririo.modules.guide_pages.domain.models.UrlsViewModel

class UrlsViewModelLazy(private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val model = ViewModelProvider(fragment).get(UrlsViewModel::class.java)

        // Only a KosmoViewModel receives the fragment, wrapped as a function.
        if (model is KosmoViewModel) model.setFragment(UrlsViewModelLazyFragment(fragment))

        return model
    }
}
