/*
 * Gson model for a response that holds a list of countries and a list of zones.
 */
package com.braririo.core.modules.destinations.data.api.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.countries.data.models.CoreCountryModel
import com.braririo.core.modules.zone_data.data.api.models.ZoneResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DestinationsResponseModel(

    @SerializedName("destinations") @Expose
    val countries: List<CoreCountryModel>,
    @SerializedName("zones") @Expose
    val zones: List<ZoneResponseModel>

) : CoreBaseModel()
