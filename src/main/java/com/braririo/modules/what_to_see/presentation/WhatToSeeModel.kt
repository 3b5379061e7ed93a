/*
 * Holds the data for one item: title, image path, slug, coordinates and a favourite flag that only
 * toggleFavourite can change after construction.
 */
package com.braririo.modules.what_to_see.presentation

import com.braririo.app.data.models.BaseModel

class WhatToSeeModel : BaseModel {

    val title: String
    val imageUrl: String
    val slug: String
    val latitude: Double
    val longitude: Double

    /**
     * Starts false, but every constructor overwrites it from its favourite argument.
     */
    var isFavourite: Boolean = false
        private set

    constructor(title: String, imageUrl: String, slug: String, favourite: Boolean) : super() {
        this.title = title
        this.imageUrl = imageUrl
        this.slug = slug
        // Zero coordinates make hasLocation false, so items built this way never show a distance.
        this.latitude = 0.0
        this.longitude = 0.0
        this.isFavourite = favourite
    }

    constructor(
        title: String,
        imageUrl: String,
        slug: String,
        latitude: Double,
        longitude: Double,
        favourite: Boolean
    ) : super() {
        this.title = title
        this.imageUrl = imageUrl
        this.slug = slug
        // Any zero coordinate, e.g. latitude 0.0 with longitude 12.5, makes hasLocation false,
        // because it requires both to be nonzero.
        this.latitude = latitude
        this.longitude = longitude
        this.isFavourite = favourite
    }


    // A zero coordinate is treated as "no location"
    fun hasLocation() = latitude != 0.0 && longitude != 0.0

    fun toggleFavourite() {
        isFavourite = !isFavourite
    }
}
