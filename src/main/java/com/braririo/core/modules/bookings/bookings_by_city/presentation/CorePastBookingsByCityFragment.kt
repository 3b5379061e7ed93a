/*
 * Builds the past-bookings version of the by-city bookings screen. newInstance puts the year and
 * city into the arguments. The overrides supply order code 1, the past title and a past-bookings
 * view model.
 */
package com.braririo.core.modules.bookings.bookings_by_city.presentation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.R
import com.braririo.core.modules.bookings.bookings_by_city.domain.CorePastBookingsViewModel
import com.braririo.kosmo.string

open class CorePastBookingsByCityFragment : CoreAbsBookingsByCityFragment() {

    companion object {

        fun newInstance(
            year: Int,
            cityName: String
        ): CorePastBookingsByCityFragment {

            val fragment = CorePastBookingsByCityFragment()
            val bundle = Bundle()
            // These key strings are plain literals, so anything reading these arguments must spell
            // them exactly the same.
            bundle.putInt("KEY_YEAR", year)
            bundle.putString("KEY_CITY_NAME", cityName)
            fragment.arguments = bundle
            return fragment
        }

    }

    override val orderBookings = 1
    override var titleFragment: String = string(R.string.bookings_past)

    override val bookingViewModel: CorePastBookingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // ViewModelProvider(this) reuses one view model per fragment store across recreation. Each
        // new fragment instance runs this once, on first access, to register itself through
        // setFragment.
        ViewModelProvider(this).get(CorePastBookingsViewModel::class.java).apply { setFragment { this@CorePastBookingsByCityFragment } }
    }


}
