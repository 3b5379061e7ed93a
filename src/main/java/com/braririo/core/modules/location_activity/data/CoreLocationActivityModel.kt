/*
 * Pairs a favourite activity with a distance value. updatedAt reads through favouriteActivity with
 * !!, so favouriteActivity must be set before updatedAt is read. Instances from the no-argument
 * constructor leave it null until assigned.
 */
package com.braririo.core.modules.location_activity.data

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.favourites.data.LocalActivityModel
import java.util.Date

open class CoreLocationActivityModel() : CoreBaseModel(){
    var favouriteActivity : LocalActivityModel? = null
    var distanceAcos : Double = 0.0
    val updatedAt: Date
        get() = favouriteActivity!!.updatedAt

    constructor(favouriteActivity : LocalActivityModel, distanceCos : Double) : this() {
        this.favouriteActivity = favouriteActivity
        this.distanceAcos = distanceCos
    }
}
