/*
 * Presents a LocalActivityModel as a map item in the ACTIVITY category, using its coordinates and
 * name as position and title, and it never reports itself as a favourite.
 */
package com.braririo.modules.map_activities.presentation

import com.braririo.core.modules.favourites.data.LocalActivityModel
import com.braririo.modules.map_activities.domain.models.CategoryPageModel
import com.google.android.gms.maps.model.LatLng

class ActivityMapItem(private val activity: LocalActivityModel)
    : MainMapItem<LocalActivityModel>(activity, CategoryPageModel.ACTIVITY, null) {

    override fun getPosition(): LatLng {
        // Both coordinates must be set, because !! throws if either is null.
        return LatLng(activity.latitude!!, activity.longitude!!)
    }

    override fun getTitle(): String {
        return activity.name
    }

    override fun isFavourite(): Boolean {
        return false
    }

}
