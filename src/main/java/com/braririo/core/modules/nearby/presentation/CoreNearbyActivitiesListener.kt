/*
 * Callbacks for a nearby row: one when an activity is tapped and one when it is marked favourite.
 */
package com.braririo.core.modules.nearby.presentation

import com.braririo.core.modules.favourites.data.LocalActivityModel

interface CoreNearbyActivitiesListener {
    fun onClick(activity: LocalActivityModel)
    fun onFavourite(activity: LocalActivityModel)
}
