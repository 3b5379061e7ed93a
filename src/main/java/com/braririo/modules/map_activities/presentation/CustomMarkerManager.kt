/*
 * A cluster manager that also reports each marker click to a caller-supplied function, then lets
 * the cluster manager handle the click as usual. Both constructors store the callback; the second
 * also passes an existing marker manager to the superclass.
 */
package com.braririo.modules.map_activities.presentation

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager

class CustomMarkerManager<T : ClusterItem> : ClusterManager<T>,
    GoogleMap.OnMarkerClickListener {

    /**
     * Defaults to a no-op, and both constructors overwrite it.
     */
    private var onMarkerClickListener: (Marker) -> Unit = {}

    constructor(context: Context, map: GoogleMap, onMarkerClick: (Marker) -> Unit) : super(
        context,
        map
    ) {
        onMarkerClickListener = onMarkerClick
    }

    constructor(
        context: Context,
        map: GoogleMap,
        markerManager: MarkerManager,
        onMarkerClick: (Marker) -> Unit
    ) : super(context, map, markerManager) {
        onMarkerClickListener = onMarkerClick
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // The callback runs first and cannot stop the click. Whether the event is consumed is
        // decided by ClusterManager's result.
        onMarkerClickListener.invoke(marker)
        return super.onMarkerClick(marker)
    }
}
