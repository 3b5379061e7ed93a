/*
 * Gson response model for one city inside a grouped-bookings year, carrying activity and transfer
 * counts, a date, image slugs, names and a URL. Its setters are private, so values are filled by
 * Gson's reflection rather than by callers.
 */
package com.braririo.core.modules.bookings_grouped.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

class GroupedCityBookingResponse : CoreBaseModel(), Comparable<GroupedCityBookingResponse> {
    /**
     * Counts stay 0 when the JSON omits them.
     */
    @Expose @SerializedName("activities") var activities = 0
        private set

    @Expose @SerializedName("date") var date: Date? = null
        private set

    @Expose @SerializedName("imageSlugCity") var imageSlugCity: String? = null
        private set

    @Expose @SerializedName("imageSlugCountry") var imageSlugCountry: String? = null
        private set

    @Expose @SerializedName("name") var name: String? = null
        private set

    @Expose @SerializedName("nameTranslated") var nameTranslated: String? = null
        private set

    @Expose @SerializedName("transfers") var transfers = 0
        private set

    @Expose @SerializedName("url") var url: String? = null
        private set

    override fun compareTo(other: GroupedCityBookingResponse): Int {
        // Requires both dates to be non-null: date!! throws NullPointerException for this entry,
        // and Date.compareTo throws for a null other date, so every entry being sorted must carry
        // a date.
        return date!!.compareTo(other.date)
    }
}
