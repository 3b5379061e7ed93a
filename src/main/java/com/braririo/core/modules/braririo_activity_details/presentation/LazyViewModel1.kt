/*
 * A function object that, when called, gets the BraririoActivityDetailsViewModel scoped to the
 * given activity through ViewModelProvider, so repeated calls during that activity's life return
 * the same instance.
 */
package com.braririo.core.modules.braririo_activity_details.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.modules.braririo_activity_details.domain.BraririoActivityDetailsViewModel
import com.braririo.kosmo.KosmoViewModel

// Lazily obtains the view model and hands it its activity
class LazyViewModel1(private val activity: AppCompatActivity) : () -> ViewModel {
    override fun invoke(): ViewModel =
        ViewModelProvider(activity).get(BraririoActivityDetailsViewModel::class.java).apply {
            (this as? KosmoViewModel)?.setActivity(LazyViewModel1Activity(this@LazyViewModel1.activity))
        }
}
