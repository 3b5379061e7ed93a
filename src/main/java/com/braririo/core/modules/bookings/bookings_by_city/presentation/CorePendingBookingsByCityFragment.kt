/*
 * Builds the pending-bookings version of the by-city bookings screen. It mirrors the past variant
 * except for its order code, title and view model type.
 */
package com.braririo.core.modules.bookings.bookings_by_city.presentation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.R
import com.braririo.core.modules.bookings.bookings_by_city.domain.CorePendingBookingsViewModel
import com.braririo.kosmo.string

open class CorePendingBookingsByCityFragment : CoreAbsBookingsByCityFragment() {

    companion object {

        fun newInstance(
            year: Int,
            cityName: String
        ): CorePendingBookingsByCityFragment {

            val fragment = CorePendingBookingsByCityFragment()
            val bundle = Bundle()
            // The year and city travel in the arguments Bundle under the same literal keys the
            // past variant uses.
            bundle.putInt("KEY_YEAR", year)
            bundle.putString("KEY_CITY_NAME", cityName)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Pending uses order code 0, while the past variant uses 1.
     */
    override val orderBookings = 0
    override var titleFragment: String = string(R.string.bookings_pending)

    /**
     * NONE drops locking, so the first access must happen on one thread. The existing view model
     * is handed this fragment again through setFragment.
     */
    override val bookingViewModel: CorePendingBookingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(CorePendingBookingsViewModel::class.java).apply { setFragment { this@CorePendingBookingsByCityFragment } }
    }


}
