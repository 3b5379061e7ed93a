/*
 * Describes a transfer vehicle read from JSON: its description, its bag and handbag capacities,
 * and its picture URL.
 */
package com.braririo.core.modules.bookings.old_data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransferVehicleModel : CoreBaseModel() {
	@SerializedName("description")
	@Expose
	var description: String? = null

	@SerializedName("bagsCapacity")
	@Expose
	var bagsCapacity: Int = 0

	@SerializedName("handbagsCapacity")
	@Expose
	var handbagsCapacity: Int = 0

	@SerializedName("picture")
	@Expose
	var imageUrl: String? = null

	/**
	 * The value is true only when description equals this exact phrase, ignoring case. A null or
	 * empty description gives false, and so does any difference in wording or spacing.
	 */
	val isShareTransfer: Boolean
		get() = description != null && description!!.isNotEmpty() && description!!.equals("Traslado compartido", ignoreCase = true)
}
