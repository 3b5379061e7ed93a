/*
 * Handles a marker tap by showing the marker's info window and returning true, which marks the
 * click as consumed so the map skips its default marker behaviour.
 */
package com.braririo.modules.final_page.presentation

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

internal object OnMapReadyMarkerClickListener : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        marker.showInfoWindow()
        return true
    }
}
