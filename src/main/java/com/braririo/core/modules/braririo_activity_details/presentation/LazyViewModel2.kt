/*
 * A function object that, when called, gets the CoreBookingCalendarViewModel scoped to the given
 * activity through ViewModelProvider, so repeated calls during that activity's life return the
 * same instance.
 */
package com.braririo.core.modules.braririo_activity_details.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.modules.booking_process_calendar.domain.CoreBookingCalendarViewModel
import com.braririo.kosmo.KosmoViewModel

// Lazily obtains the view model and hands it its activity
class LazyViewModel2(private val activity: AppCompatActivity) : () -> ViewModel {
    override fun invoke(): ViewModel =
        ViewModelProvider(activity).get(CoreBookingCalendarViewModel::class.java).apply {
            (this as? KosmoViewModel)?.setActivity(LazyViewModel2Activity(this@LazyViewModel2.activity))
        }
}
