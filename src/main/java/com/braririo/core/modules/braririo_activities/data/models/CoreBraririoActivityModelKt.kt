/*
 * Extension functions that fill derived fields of an activity model in place and return the same
 * instance for chaining. They set the language, the current currency code, the absolute URL, and
 * the sine and cosine of latitude and longitude in radians. processActivityWithUrlAbsolute builds
 * the URL itself and leaves the trig fields untouched when a coordinate is null. processActivity
 * takes the URL ready-made and treats a null coordinate as 0 radians.
 */
package com.braririo.core.modules.braririo_activities.data.models

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreCurrencyUtils
import kotlin.math.cos
import kotlin.math.sin

fun CoreBraririoActivityModel.processActivityWithUrlAbsolute(baseUrl: String, language: String): CoreBraririoActivityModel {

    this.language = language
    currency = coreCurrencyUtils.getCurrentCurrencyCode()

    // For language "es", base B and relative "/tours/1", this gives "B/es/tours/1". If the
    // relative URL already contains "/es/", B is used unchanged.
    val baseUrlWithLang: String = if (!this.urlRelative.contains("/$language/")) "$baseUrl/$language"
    else baseUrl

    //Si la url relativa no tiene la barra inicial se la agregamos.
    val activityRelativeUrl = if (this.urlRelative.startsWith("/")) this.urlRelative else "/$urlRelative"
    urlAbsolute = baseUrlWithLang + activityRelativeUrl

    //Cálculo de distancias
    latitude?.let {
        val latitudeInRad = Math.toRadians(it)
        latitudeSinRad = sin(latitudeInRad)
        latitudeCosRad = cos(latitudeInRad)
    }

    longitude?.let {
        val longitudeInRad = Math.toRadians(it)
        longitudeSinRad = sin(longitudeInRad)
        longitudeCosRad = cos(longitudeInRad)
    }

    return this
}

fun CoreBraririoActivityModel.processActivity(language: String, absoluteUrl: String): CoreBraririoActivityModel {

    currency = CoreManager.currencyUtils.getCurrentCurrencyCode()
    this.language = language

    urlAbsolute = absoluteUrl

    //Cálculo de distancias
    val latitudeInRad = latitude?.let { Math.toRadians(it) } ?: 0.0
    val longitudeInRad = longitude?.let { Math.toRadians(it) } ?: 0.0

    latitudeSinRad = sin(latitudeInRad)
    latitudeCosRad = cos(latitudeInRad)
    longitudeSinRad = sin(longitudeInRad)
    longitudeCosRad = cos(longitudeInRad)

    return this

}
