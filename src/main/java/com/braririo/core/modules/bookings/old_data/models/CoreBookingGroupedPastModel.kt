/*
 * Stores one year of past bookings with its cities as a Room row keyed by year, so each year maps
 * to at most one row. Groups sort by year, ascending.
 */
package com.braririo.core.modules.bookings.old_data.models

import androidx.room.Entity
import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "bookings_grouped_past", primaryKeys = ["year"])
open class CoreBookingGroupedPastModel (
    @Expose
    @SerializedName("year")
    open val year: Int,
    @Expose
    @SerializedName("cities")
    open val cities : List<CoreBookingCityGroupedBookingModel>
): CoreBaseModel(), Comparable<CoreBookingGroupedPastModel> {
    override fun compareTo(other: CoreBookingGroupedPastModel): Int {
        return this.year.compareTo(other.year)
    }

}
