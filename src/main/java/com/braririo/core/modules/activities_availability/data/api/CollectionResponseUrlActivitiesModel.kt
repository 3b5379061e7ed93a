/*
 * Gson response model whose "activities" JSON array is read into a list of relative URL strings,
 * extending BaseResponse.
 */
package com.braririo.core.modules.activities_availability.data.api

import com.braririo.core.app.data.api.responses.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CollectionResponseUrlActivitiesModel(
    @Expose
    @SerializedName(value = "activities")
    val relativeUrls: List<String>
) : BaseResponse()
