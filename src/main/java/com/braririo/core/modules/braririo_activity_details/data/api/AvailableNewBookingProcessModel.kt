/*
 * Gson-mapped flag saying whether a new booking process is available, with a minimum version code;
 * isAvailable has false as its Kotlin default.
 */
package com.braririo.core.modules.braririo_activity_details.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AvailableNewBookingProcessModel(
        @SerializedName("isAvailableNewBookingProcess")
        @Expose
        val isAvailable: Boolean = false,

        @SerializedName("minVersionCode")
        @Expose
        val minVersionCode: Int
) : CoreBaseModel()
