/*
 * Holds one city both as an object parsed from JSON by Gson and as a Room row in the cities table,
 * keyed by its absolute URL. The absolute URL is the source of the partial URL. Setting url, or
 * giving urlPartial an empty value, derives the last path segment through extractUrlPartial. The
 * country, zone, language and sine/cosine fields carry no JSON keys here and are only stored.
 */
package com.braririo.core.modules.cities.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.braririo.core.CoreManager
import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "cities", primaryKeys = ["url"])
class CoreCityModel: CoreBaseModel() {

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * Maps to the url column, which is the table's primary key. Its empty default yields an empty
     * partial URL.
     */
    @SerializedName("url")
    @Expose
    @ColumnInfo(name = "url")
    var urlAbsolute: String = ""

    @SerializedName("urlTranslated")
    @Expose
    var urlTranslated: String = ""

    // Last segment of the URL path, ignoring trailing empty segments
    private fun extractUrlPartial(urlAbsolute: String): String {
        if(urlAbsolute.isNotEmpty()){
            // For "a/b/paris", split gives [a, b, paris], and dropLastWhile removes any trailing
            // empty pieces, so the result is "paris".
            val segments = CoreManager.urlUtils.removeEndSlash(urlAbsolute).split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return segments[segments.size - 1]
        }

        return ""
    }

    var urlPartial: String = ""
        set(urlPartial) {
            field = if(urlPartial.isEmpty()){
                extractUrlPartial(urlAbsolute)
            } else {
                urlPartial
            }
        }

    /**
     * Has no backing field. Writing it updates both URLs together, so they stay in step.
     */
    var url: String
            get() = urlAbsolute
            set(value) {
                urlAbsolute = value
                urlPartial = extractUrlPartial(urlAbsolute)
            }

    /**
     * The JSON keys are spelled latitud and longitud, unlike the property names.
     */
    @SerializedName("latitud")
    @Expose
    var latitude: Double = 0.0

    @SerializedName("longitud")
    @Expose
    var longitude: Double = 0.0

    @SerializedName("priority")
    @Expose
    var priority: Long = 0

    @SerializedName("imageSlugCity")
    @Expose
    var imageSlugCity: String? = null

    @SerializedName("imageSlugCountry")
    @Expose
    var imageSlugCountry: String? = null

    @SerializedName("numPeople")
    @Expose
    var numPeople: Int = 0

    @SerializedName("numActivities")
    @Expose
    var numActivities: Int = 0

    @SerializedName("guideId")
    @Expose
    var guideId: String? = null

    @SerializedName("guideUrl")
    @Expose
    var guideUrl: String? = null

    @SerializedName("synonyms")
    @Expose
    var synonyms: String? = null

    @SerializedName("transfers")
    @Expose
    var transfers: Int = 0

    @SerializedName("rating")
    @Expose
    var rating: Double = 0.0

    @SerializedName("numReviews")
    @Expose
    var numReviews: Int = 0

    var countryUrl: String? = null
    var countryName: String? = null
    var countryUrlTranslated: String? = null
    var zoneUrl: String? = null
    var zoneName: String? = null
    var zoneUrlTranslated: String? = null
    var language: String? = null

    var latitudeSinRad: Double = 0.0
    var latitudeCosRad: Double = 0.0
    var longitudeSinRad: Double = 0.0
    var longitudeCosRad: Double = 0.0

    /**
     * Returns false both when guideId is null and when it is empty.
     */
    fun hasGuide(): Boolean = guideId?.isNotEmpty() == true

    /**
     * Always recomputes from urlAbsolute, so it can differ from urlPartial when urlPartial was set
     * explicitly.
     */
    fun getUrlRelative(): String = extractUrlPartial(urlAbsolute)

    companion object {
        // These must match the entity's tableName and the url column name above.
        const val TABLE_NAME = "cities"
        const val CITY_URL = "url"
    }
}
