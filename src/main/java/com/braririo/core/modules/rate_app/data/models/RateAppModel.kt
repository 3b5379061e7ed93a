/*
 * Parses the rate-app settings from remote config with Gson, using JSON names "timesSessions" and
 * "tryAgain" as integer fields.
 */
package com.braririo.core.modules.rate_app.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RateAppModel(
        @Expose
        @SerializedName("timesSessions")
        val timesSessions: Int,
        @Expose
        @SerializedName("tryAgain")
        val tryAgain: Int
) : CoreBaseModel()
