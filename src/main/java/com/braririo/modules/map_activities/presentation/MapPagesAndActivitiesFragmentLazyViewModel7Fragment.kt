/*
 * Supplier that returns the same fragment it was built with on every call.
 */
package com.braririo.modules.map_activities.presentation

import androidx.fragment.app.Fragment

class MapPagesAndActivitiesFragmentLazyViewModel7Fragment (private val fragment: Fragment) : (() -> Fragment) {

    override fun invoke(): Fragment {
        return fragment
    }

}
