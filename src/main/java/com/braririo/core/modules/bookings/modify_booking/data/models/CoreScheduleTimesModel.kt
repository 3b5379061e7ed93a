/*
 * Holds one time slot from the schedule API: its quota, whether that quota is enforced, and its
 * raw time text, which callers reach only through hasTime and getTimeText.
 */
package com.braririo.core.modules.bookings.modify_booking.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.kosmo.then
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoreScheduleTimesModel(
    @Expose
    @SerializedName("time")
    private val timeText: String,
    @Expose
    @SerializedName("quota")
    val quota: Int,
    @Expose
    @SerializedName("quotaAvailable")
    val quotaAvailable: Boolean
) : CoreBaseModel() {

    // The API sends "false" when the schedule has no time
    fun hasTime(): Boolean = timeText != "false"

    fun getTimeText(): String = hasTime().then(timeText) ?: ""
}
