/*
 * Keeps an activity and returns that exact instance on every call, used as the provider given to a
 * KosmoViewModel.
 */
package com.braririo.core.modules.booking_activity_detail.presentation

import androidx.appcompat.app.AppCompatActivity

class CoreAbsBookingActivityDetailActivityLazyViewModel2Activity(private val activity: AppCompatActivity) : () -> AppCompatActivity {
    override fun invoke(): AppCompatActivity {
        return activity
    }

}
