/*
 * Builds city URLs and names for a language code. Implementers supply the three lookups that take
 * a language, and the current* properties call them with languageUtils' current language on every
 * access. defaultUrlActivities uses the default language from SupportedLanguagesImpl instead.
 */
package com.braririo.app.commons.string_utils

import com.braririo.app.commons.languageUtils
import com.braririo.app.commons.language_utils.SupportedLanguagesImpl

interface CityTexts {

    val currentUrlActivities: String
        get() = getUrlActivities(languageUtils.getCurrentLanguage())

    fun getUrlActivities(language: String): String

    fun getUrlCity(language: String): String

    val currentUrlCity: String
        get() = getUrlCity(language = languageUtils.getCurrentLanguage())

    fun getCityName(language: String): String

    val currentCityName: String
        get() = getCityName(language = languageUtils.getCurrentLanguage())

    val defaultUrlActivities: String
        get() = getUrlActivities(language = SupportedLanguagesImpl().getDefaultLanguage())

    /**
     * The search defaults come straight from Texts.Default, so they do not change with the
     * language.
     */
    val defaultCityNameSearch: String
        get() = Texts.Default.CITY_NAME_SEARCH

    val defaultCountryNameSearch: String
        get() = Texts.Default.COUNTRY_NAME_SEARCH

}
