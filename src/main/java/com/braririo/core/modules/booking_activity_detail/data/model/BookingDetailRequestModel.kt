/*
 * Booking id and pin, with pin defaulting to 0.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

import com.braririo.core.app.data.models.CoreBaseModel

data class BookingDetailRequestModel (
    val id: Int,
    val pin: Int = 0
) : CoreBaseModel() {
    /**
     * Declared outside the constructor, so data-class equality and copy ignore it.
     */
    var transferRandomPin = 0
}
