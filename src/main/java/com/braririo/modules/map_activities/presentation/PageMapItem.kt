/*
 * Wraps a favourite page as a map item: the base class receives its category number and route
 * position as text, while coordinates, title and favourite flag are read from the page.
 */
package com.braririo.modules.map_activities.presentation

import com.braririo.modules.what_to_see.domain.FavouritePageModel
import com.google.android.gms.maps.model.LatLng

class PageMapItem(private val page: FavouritePageModel) : MainMapItem<FavouritePageModel>(
  page, page.categoryNumber, page.positionInRoute.toString()
) {
  override fun getPosition() = LatLng(page.latitude, page.longitude)
  override fun getTitle() = page.title
  override fun isFavourite() = page.isFavourite
}
