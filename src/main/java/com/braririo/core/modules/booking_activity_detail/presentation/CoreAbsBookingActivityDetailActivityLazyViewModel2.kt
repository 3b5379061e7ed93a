/*
 * Supplies the activity-scoped DownloadFileViewModel as a no-argument function, giving it an
 * activity provider when it is a KosmoViewModel.
 */
package com.braririo.core.modules.booking_activity_detail.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.modules.download_pdfs.domain.DownloadFileViewModel
import com.braririo.kosmo.KosmoViewModel

class CoreAbsBookingActivityDetailActivityLazyViewModel2(
    private val activity: AppCompatActivity
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Keyed on the activity, the provider returns one shared instance across invokes while
        // that activity's ViewModelStore lives.
        val model: ViewModel = ViewModelProvider(activity).get(DownloadFileViewModel::class.java)
        // Kosmo view models get a way to reach their hosting activity
        if (model is KosmoViewModel) {
            // Called on every invoke, including for an instance created earlier.
            model.setActivity(CoreAbsBookingActivityDetailActivityLazyViewModel2Activity(activity))
        }
        return model
    }
}
