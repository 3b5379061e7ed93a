/*
 * Wraps one Fragment as a function object, and each invoke returns that same instance.
 */
package com.braririo.modules.map_activities.presentation

import androidx.fragment.app.Fragment

class FragmentProvider3(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
