/*
 * Gson-mapped ticket type whose text becomes a price's label and whose integer canBookAlone is
 * used as a flag.
 */
package com.braririo.core.modules.bookings.booking_process_passenger_type.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The repository reads only canBookAlone == 1 as true, so 0, 2 or any other value gives false.
 */
data class TicketTypeModel (

    @SerializedName("id")
    @Expose
    val id: Int,
    @SerializedName("text")
    @Expose
    val text: String,
    @SerializedName("canBookAlone")
    @Expose
    val canBookAlone: Int

    ): CoreBaseModel()
