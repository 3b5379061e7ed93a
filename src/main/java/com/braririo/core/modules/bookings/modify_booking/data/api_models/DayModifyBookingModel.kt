/*
 * One calendar day read from JSON: its date as a Joda LocalDate and the hour strings listed for
 * it.
 */
package com.braririo.core.modules.bookings.modify_booking.data.api_models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

data class DayModifyBookingModel(
    @Expose @SerializedName("date") val date: LocalDate,
    @Expose @SerializedName("hours") val hours: List<String>,
) : CoreBaseModel()
