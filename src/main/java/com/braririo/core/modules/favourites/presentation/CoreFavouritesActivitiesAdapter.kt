/*
 * Shows favourite activities with the nearby-activities adapter's layout and behaviour unchanged.
 */
package com.braririo.core.modules.favourites.presentation

import android.content.Context

import com.braririo.core.modules.nearby.presentation.CoreNearbyActivitiesAdapter

class CoreFavouritesActivitiesAdapter( context: Context) : CoreNearbyActivitiesAdapter(context)
