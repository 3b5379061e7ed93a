/*
 * Holds one geofence as read by Gson: its center, radius, type, active flag, image path and one
 * destination per supported language. The getters pick the destination that matches the current
 * language from CoreManager.languageUtils. The name and URL getters fall back to English for any
 * other code. Stored partial paths are turned into full URLs.
 */
package com.braririo.core.modules.geofencing.data.models

import com.braririo.core.CoreManager
import com.braririo.core.app.data.models.CoreBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GeofenceModel(
    @SerializedName("imgUrl")
    @Expose
    val imgUrl: String,

    @SerializedName("latitude")
    @Expose
    val latitude: Double,

    @SerializedName("longitude")
    @Expose
    val longitude: Double,

    @SerializedName("radio")
    @Expose
    val radio: Float,

    @SerializedName("type")
    @Expose
    val type: Int = BraririoGeofenceType.WELCOME_CITY.value,

    @SerializedName("active")
    @Expose
    val active: Boolean,

    @SerializedName("destinationEn")
    @Expose
    val destinationEn: GeofenceDestinationModel,

    @SerializedName("destinationEs")
    @Expose
    val destinationEs: GeofenceDestinationModel,

    @SerializedName("destinationFr")
    @Expose
    val destinationFr: GeofenceDestinationModel,

    @SerializedName("destinationIt")
    @Expose
    val destinationIt: GeofenceDestinationModel,

    @SerializedName("destinationPt")
    @Expose
    val destinationPt: GeofenceDestinationModel
) : CoreBaseModel() {

    fun getDestinationName(): String {

        // Any language code other than es, fr, it or pt, including en, falls back to English; for
        // example, "de" returns destinationEn.name.
        return when (CoreManager.languageUtils.getCurrentLanguage()) {
            "es" -> destinationEs.name
            "fr" -> destinationFr.name
            "it" -> destinationIt.name
            "pt" -> destinationPt.name
            else -> destinationEn.name
        }
    }

    fun getDestinationUrl(): String {

        val urlPartial = when (CoreManager.languageUtils.getCurrentLanguage()) {
            "es" -> destinationEs.urlPartial
            "fr" -> destinationFr.urlPartial
            "it" -> destinationIt.urlPartial
            "pt" -> destinationPt.urlPartial
            else -> destinationEn.urlPartial
        }

        // CoreManager.urlUtils turns the chosen partial path into an absolute URL, so the result
        // depends on that helper.
        return CoreManager.urlUtils.getUrlAbsolute(urlPartial)
    }

    fun getDestinationImgUrl(): String {
        // imgUrl is appended directly to a fixed host with no separator, so "/a.jpg" yields the
        // host followed by /a.jpg.
        return "https://cdn.tours.example$imgUrl"
    }

    // True only for a supported language whose destination name is not empty
    fun hasCurrentLanguage(): Boolean {

        return try {

            when (CoreManager.languageUtils.getCurrentLanguage()) {
                "en" -> {
                    destinationEn.name.isNotEmpty()
                }

                "es" -> {
                    destinationEs.name.isNotEmpty()
                }

                "fr" -> {
                    destinationFr.name.isNotEmpty()
                }

                "it" -> {
                    destinationIt.name.isNotEmpty()
                }

                "pt" -> {
                    destinationPt.name.isNotEmpty()
                }

                else -> {
                    // Unlike the name and URL getters, an unsupported language gives false here
                    // rather than falling back to English.
                    false
                }
            }

        } catch (e: Exception) {
            // Any exception thrown while checking the language or a destination is sent to
            // Crashlytics and counts as not having the language.
            CoreManager.crashlytics.recordException(e)
            false
        }

    }
}
