/*
 * A shared, stateless focus listener whose callback does nothing.
 */
package com.braririo.modules.map_activities.presentation

import android.view.View

internal object NearbyActivitiesFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Focus changes are ignored.
    }
}
