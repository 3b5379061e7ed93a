/*
 * Contract for a per-language city URL, activities URL and city name.
 */
package com.braririo.core.app.commons.text

interface CityTexts {

    fun getUrlCity(language: String): String

    fun getUrlActivities(language: String): String

    fun getCityName(language: String): String

}
