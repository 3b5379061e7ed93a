/*
 * Room entity for one zone–city link, keyed by the pair of URLs and also (de)serialized by Gson.
 */
package com.braririo.core.modules.zone_city.data.models

import androidx.room.Entity
import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "zone_city", primaryKeys = ["cityUrl", "zoneUrl"])
class ZoneCityModel(
    @Expose
    @SerializedName("cityUrl")
    var cityUrl: String,
    @Expose
    @SerializedName("zoneUrl")
    var zoneUrl: String
) : CoreBaseModel() {


    // Relative URLs are prefixed with the site domain and the language segment
    constructor(zoneUrl: String, cityUrl: String, language: String) : this(zoneUrl, cityUrl) {
        // A URL that does not contain the site prefix is treated as relative. For example, with
        // language "en", "/rome" becomes the prefix followed by "en/rome"; a full URL is kept as
        // is.
        val fullZoneUrl = if (!zoneUrl.contains("https://www.tours.example/")) {
            "https://www.tours.example/" + language + zoneUrl
        } else {
            zoneUrl

        }
        val fullCityUrl = if (!cityUrl.contains("https://www.tours.example/")) {
            "https://www.tours.example/" + language + cityUrl
        } else {
            cityUrl
        }

        // The fields are assigned after the primary constructor runs, so an object built this way
        // always stores the expanded URLs.
        this.zoneUrl = fullZoneUrl
        this.cityUrl = fullCityUrl
    }
}
