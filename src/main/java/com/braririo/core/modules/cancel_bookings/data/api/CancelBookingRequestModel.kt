/*
 * Immutable cancel-booking request data holding two Long values: id and pin.
 */
package com.braririo.core.modules.cancel_bookings.data.api

import com.braririo.core.app.data.models.CoreBaseModel

data class CancelBookingRequestModel(
    val id: Long,
    val pin: Long
): CoreBaseModel()
