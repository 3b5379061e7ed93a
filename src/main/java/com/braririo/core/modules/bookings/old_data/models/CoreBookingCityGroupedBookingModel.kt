/*
 * Describes one city in a grouped booking list, read from JSON: its plain and translated names,
 * URL, image slugs, counts of activities and transfers, and a date. Instances compare by date
 * alone, so sorting a list of them puts the earliest date first.
 */
package com.braririo.core.modules.bookings.old_data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

open class CoreBookingCityGroupedBookingModel  (
    @Expose
    @SerializedName("name")
    open val name: String,
    @Expose
    @SerializedName("url")
    open val url : String,
    @Expose
    @SerializedName("nameTranslated")
    open val nameTranslated : String,
    @Expose
    @SerializedName("imageSlugCity")
    open val imageSlugCity : String,
    @Expose
    @SerializedName("imageSlugCountry")
    open val imageSlugCountry : String,
    @Expose
    @SerializedName("activities")
    open val activities : Int,
    @Expose
    @SerializedName("transfers")
    open val transfers : Int,
    @Expose
    @SerializedName("date")
    open val date : Date
): CoreBaseModel(),Comparable<CoreBookingCityGroupedBookingModel> {
    /**
     * Two cities with the same date compare as 0 even when their other fields differ, so a stable
     * sort keeps them in their incoming order.
     */
    override fun compareTo(other: CoreBookingCityGroupedBookingModel): Int {
        return this.date.compareTo(other.date)
    }

}
