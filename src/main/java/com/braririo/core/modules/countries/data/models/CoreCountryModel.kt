/*
 * Describes one country as it comes from JSON through Gson, with its name, address fields, image
 * names, counters, rating, guide text and the list of its cities. The superclass is CoreBaseModel.
 * Each field except language is mapped to a JSON key through @SerializedName and @Expose. language
 * has neither annotation, so Gson leaves it out whenever it is set to handle only exposed fields.
 */
package com.braririo.core.modules.countries.data.models

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.modules.cities.data.models.CoreCityModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Two keys differ from their property names: "country" fills name and "destinations" fills cities.
 * Every parameter has a default, so a missing key leaves an empty string, zero, 0.0 or null.
 * Example: JSON without "rating" gives rating 0.0.
 */
class CoreCountryModel(
        @SerializedName("url")
        @Expose
        var url: String = "",

        @SerializedName("country")
        @Expose
        var name: String? = null,

        @SerializedName("urlTranslated")
        @Expose
        var urlTranslated: String = "",

        @SerializedName("imageSlugCity")
        @Expose
        var imageSlugCity: String? = null,

        @SerializedName("imageSlugCountry")
        @Expose
        var imageSlugCountry: String? = null,

        @SerializedName("transfers")
        @Expose
        var transfers: Int = 0,

        @SerializedName("numActivities")
        @Expose
        var numActivities: Int = 0,

        @SerializedName("numPeople")
        @Expose
        var numPeople: Int = 0,

        @SerializedName("numReviews")
        @Expose
        var numReviews: Int = 0,

        @SerializedName("rating")
        @Expose
        var rating: Double = .0,

        @SerializedName("guide")
        @Expose
        var guide: String? = null,

        @SerializedName("destinations")
        @Expose
        var cities: MutableList<CoreCityModel>? = null,

        var language: String? = null

) : CoreBaseModel()
