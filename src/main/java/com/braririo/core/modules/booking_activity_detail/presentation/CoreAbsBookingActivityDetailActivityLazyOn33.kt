/*
 * Turns a view id plus its activity into a no-argument View supplier backed by the kosmo of
 * extension.
 */
package com.braririo.core.modules.booking_activity_detail.presentation

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.braririo.kosmo.of

class CoreAbsBookingActivityDetailActivityLazyOn33(
    private val id: Int,
    private val activity: AppCompatActivity
) : () -> View {

    /**
     * The lookup runs again on every call, since no result is stored.
     */
    override fun invoke(): View {
        return id.of(activity)
    }
}
