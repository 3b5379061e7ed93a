/*
 * Gson fills results from the "results" key with grouped past-booking models. The list starts
 * empty, so a missing key leaves an empty list rather than null.
 */
package com.braririo.core.modules.bookings.old_data.models

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

open class CoreCollectionResponseGroupedPastBooking : BaseResponse() {
	@SerializedName("results")
	@Expose
	var results: List<CoreBookingGroupedPastModel> = ArrayList()
}
