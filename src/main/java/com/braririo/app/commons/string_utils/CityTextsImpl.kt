/*
 * Maps a language code to one of the Texts language blocks. Each lookup lowercases the code with
 * the device default locale, matches the whole string against es, fr, pt or it, and falls back to
 * English for anything else.
 */
package com.braririo.app.commons.string_utils

import java.util.Locale

class CityTextsImpl : CityTexts {

    /**
     * "ES" yields the Spanish ACTIVITIES_URL plus "/nueva-york". "es-ES" or "de" match no branch,
     * so they get the English activities URL plus "/new-york".
     */
    override fun getUrlActivities(language: String) = when (language.lowercase(Locale.getDefault())) {
        "es" -> "${Texts.ES.ACTIVITIES_URL}/${Texts.ES.CITY_NAME}"
        "fr" -> "${Texts.FR.ACTIVITIES_URL}/${Texts.FR.CITY_NAME}"
        "pt" -> "${Texts.PT.ACTIVITIES_URL}/${Texts.PT.CITY_NAME}"
        "it" -> "${Texts.IT.ACTIVITIES_URL}/${Texts.IT.CITY_NAME}"
        else -> "${Texts.EN.ACTIVITIES_URL}/${Texts.EN.CITY_NAME}"
    }

    override fun getUrlCity(language: String) = when (language.lowercase(Locale.getDefault())) {
        "es" -> Texts.ES.GUIDE_URL
        "fr" -> Texts.FR.GUIDE_URL
        "pt" -> Texts.PT.GUIDE_URL
        "it" -> Texts.IT.GUIDE_URL
        else -> Texts.EN.GUIDE_URL
    }

    override fun getCityName(language: String) = when (language.lowercase(Locale.getDefault())) {
        "es" -> Texts.ES.CITY_NAME
        "fr" -> Texts.FR.CITY_NAME
        "pt" -> Texts.PT.CITY_NAME
        "it" -> Texts.IT.CITY_NAME
        else -> Texts.EN.CITY_NAME
    }

}
