/*
 * Gson request body for filtering activity availability: it sends a translated city name under
 * "url", a language under "lang", and optional from and to date texts that may be null.
 */
package com.braririo.core.modules.activities_availability.data.api

import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FilterActivitiesAvailabilityRequestModel(
    @Expose
    @SerializedName(value = "url")
    val cityNameTranslated: String,

    @Expose
    @SerializedName(value = "lang")
    val language: String,

    @Expose
    @SerializedName(value = "fromDate")
    val fromDateText: String?,

    @Expose
    @SerializedName(value = "toDate")
    val toDateText: String?
) : CoreBaseModel()
