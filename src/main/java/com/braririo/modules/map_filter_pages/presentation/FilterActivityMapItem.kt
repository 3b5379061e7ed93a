/*
 * Wraps a favourite page as a map item that takes its favourite flag, title and coordinates from
 * the page and also carries its position in the route.
 */
package com.braririo.modules.map_filter_pages.presentation

import com.braririo.modules.map_activities.presentation.MapItem
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.google.android.gms.maps.model.LatLng

class FilterActivityMapItem(private val page: FavouritePageModel, val positionInRoute: Int) :
    MapItem<FavouritePageModel>(page) {
    override fun isFavourite() = page.isFavourite
    override fun getPosition() = LatLng(page.latitude, page.longitude)
    override fun getTitle() = page.title
}
