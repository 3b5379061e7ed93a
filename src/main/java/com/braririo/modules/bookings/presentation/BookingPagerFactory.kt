/*
 * Supplies the booking pages in order, pending first and then past, each created with the same -9
 * argument and the city-name search string resource.
 */
package com.braririo.modules.bookings.presentation

import com.braririo.R
import com.braririo.app.commons.context
import com.braririo.app.presentation.BasePageFactory
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.core.modules.bookings.bookings_by_city.presentation.CorePastBookingsByCityFragment
import com.braririo.core.modules.bookings.bookings_by_city.presentation.CorePendingBookingsByCityFragment

/**
 * The page fragments are created while a factory is constructed, so every new factory calls
 * newInstance again, and the global context must already be available at that moment.
 */
class BookingPagerFactory : BasePageFactory<CoreBaseFragment>(
    CorePendingBookingsByCityFragment.newInstance(
        -9,
        context.getString(R.string.city_name_search)
    ),
    CorePastBookingsByCityFragment.newInstance(
        -9,
        context.getString(R.string.city_name_search)
    )
)
