/*
 * A function object that, when called, gets the CoreToggleFavouriteActivityViewModel scoped to the
 * given activity through ViewModelProvider, so repeated calls during that activity's life return
 * the same instance.
 */
package com.braririo.core.modules.braririo_activity_details.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.modules.favourites.domain.CoreToggleFavouriteActivityViewModel
import com.braririo.kosmo.KosmoViewModel

// Lazily obtains the view model and hands it its activity
class LazyViewModel3(private val activity: AppCompatActivity) : () -> ViewModel {
    override fun invoke(): ViewModel =
        ViewModelProvider(activity).get(CoreToggleFavouriteActivityViewModel::class.java).apply {
            (this as? KosmoViewModel)?.setActivity(LazyViewModel3Activity(this@LazyViewModel3.activity))
        }
}
