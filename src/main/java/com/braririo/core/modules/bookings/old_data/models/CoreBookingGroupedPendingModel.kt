package com.braririo.core.modules.bookings.old_data.models

import androidx.room.Entity
import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Holds a year and its list of cities. It's used for Pending bookings
 * to build a grouped list.
 */
@Entity(tableName = "bookings_grouped_pending", primaryKeys = ["year"])
open class CoreBookingGroupedPendingModel (
    @Expose
    @SerializedName("year")
    open val year: Int,
    @Expose
    @SerializedName("cities")
    open val cities : List<CoreBookingCityGroupedBookingModel>
): CoreBaseModel(), Comparable<CoreBookingGroupedPendingModel> {
    /**
     * Ordering uses year alone, so sorting arranges groups by ascending year and ignores their
     * cities.
     */
    override fun compareTo(other: CoreBookingGroupedPendingModel): Int {
        return this.year.compareTo(other.year)
    }

}
