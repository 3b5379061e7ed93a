/*
 * Holds one day of a booking schedule and derives its availability, capacity and time text from
 * the first entry of times alone, so an empty times list makes those getters throw.
 */
package com.braririo.core.modules.bookings.modify_booking.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.kosmo.then
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

data class CoreBookingScheduleModel(
    @Expose
    @SerializedName("date")
    val date: LocalDate,
    @Expose
    @SerializedName("availability")
    private val availability: Int,
    @Expose
    @SerializedName("times")
    val times: List<CoreScheduleTimesModel>
) : CoreBaseModel() {

    /**
     * Quota applies only when the first time sets quotaAvailable: then availability 0 gives false;
     * without it the day is available whatever availability says.
     */
    val isAvailable: Boolean get() = times.first().quotaAvailable && availability > 0 || !times.first().quotaAvailable

    val maxPeopleAvailable: Int
        get() = hasMaxPeople().then(times.first().quota) ?: MAX_PEOPLE

    fun hasTime(): Boolean = times.first().hasTime()

    val firstTimeText:String get() = times.first().getTimeText()

    private fun hasMaxPeople(): Boolean = times.first().quotaAvailable

    companion object {
        const val MAX_PEOPLE = 50
    }
}
