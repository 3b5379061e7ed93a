/*
 * Pairs a favourite page with the cosine of its angular distance from the user; updatedAt is read
 * through that page.
 */
package com.braririo.modules.nearby.domain

import com.braririo.app.data.models.BaseModel
import com.braririo.modules.what_to_see.domain.FavouritePageModel
import java.util.Date

class LocationPageModel() : BaseModel() {
    var favouritePage: FavouritePageModel? = null
    /* cosine of the distance in radians */
    var distanceAcos = 0.0

    /**
     * Throws if favouritePage is still null, as it is after the no-argument constructor.
     */
    val updatedAt: Date?
        get() = favouritePage!!.updatedAt

    constructor(favouritePage: FavouritePageModel, distanceCos: Double) : this() {
        this.favouritePage = favouritePage
        distanceAcos = distanceCos
    }

}
