/*
 * Wraps the list of completed bookings found under the JSON key "bookings".
 */
package com.braririo.core.modules.bookings.booking_details_completed.data

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * bookings is nullable, so callers must handle a missing key as well as an empty list.
 */
class ParentDetailBookingCompletedModel(
    @SerializedName("bookings") @Expose val bookings: List<DetailBookingCompletedModel>?
) : CoreBaseModel()
