/*
 * Gson response model for one year of grouped bookings, holding the year and its per-city entries,
 * and sorting instances by year.
 */
package com.braririo.core.modules.bookings_grouped.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupedBookingResponse : CoreBaseModel(), Comparable<GroupedBookingResponse> {
    /**
     * Stays 0 when the JSON has no "year" key.
     */
    @Expose @SerializedName("year") var year: Int = 0
        private set

    @Expose @SerializedName("cities") val cities: List<GroupedCityBookingResponse> = ArrayList()

    /**
     * Compares only year, so entries for the same year compare as equal.
     */
    override fun compareTo(other: GroupedBookingResponse): Int {
        return year.compareTo(other.year)
    }
}
