/*
 * Wraps a guide page with a favourite flag and an owner email, and exposes the page's fields
 * through delegating getters. Every getter and has-check dereferences guidePage with !!, so
 * guidePage must be set before any of them is read, or a NullPointerException is thrown.
 * categoryNumber also requires pageCategory to be non-null.
 */
package com.braririo.modules.what_to_see.domain

import com.braririo.app.data.models.BaseModel
import com.braririo.modules.guide_pages.domain.models.GuidePageModel

class FavouritePageModel : BaseModel() {
  
  var guidePage: GuidePageModel? = null
  var isFavourite = false
  /**
   * Nullable, and FavouritePageRepository compares it with the current email, so a null email
   * never matches a user.
   */
  var email: String? = "anonymous"
  
  val title get() = guidePage!!.title
  val imageUrl get() = guidePage!!.imageUrl
  val slug get() = guidePage!!.slug
  val latitude get() = guidePage!!.latitude
  val longitude get() = guidePage!!.longitude
  val collectionGuidePage get() = guidePage!!.collectionGuidePage
  val activitiesRelated get() = guidePage!!.activitiesRelated
  val locationTextDescription get() = guidePage!!.locationTextDescription
  val scheduleDescription get() = guidePage!!.scheduleDescription
  val priceDescription get() = guidePage!!.priceDescription
  val transportDescription get() = guidePage!!.transportDescription
  val nearbyPlaces get() = guidePage!!.nearbyPlaces
  val positionInRoute get() = guidePage!!.positionInRoute
  val description get() = guidePage!!.description
  val categoryNumber get() = guidePage!!.pageCategory!!.number
  val updatedAt get() = guidePage!!.updatedAt
  val introduction get() = guidePage!!.introduction
  val language get() = guidePage!!.language
  val id get() = guidePage!!.id
  
  /**
   * True only when the activities list is non-null and non-empty.
   */
  fun hasActivitiesRelated() = guidePage!!.activitiesRelated != null && guidePage!!.activitiesRelated!!.isNotEmpty()
  
  fun hasPicture() = guidePage!!.hasPicture()
  
  fun hasLocation() = guidePage!!.hasLocation()
  
  /**
   * Flips only the in-memory flag; ToggleFavouritePageViewModel does the database write.
   */
  fun toggleFavourite() {
    isFavourite = !isFavourite
  }

  fun hasLocationDescription() = guidePage!!.hasLocationDescription()

  fun hasTransportDescription() = guidePage!!.hasTransportDescription()
  
  fun hasScheduleDescription() = guidePage!!.hasScheduleDescription()
  
  fun hasPriceDescription() = guidePage!!.hasPriceDescription()
  
  fun hasNearbyPlaces() = guidePage!!.hasNearbyPlaces()
}
