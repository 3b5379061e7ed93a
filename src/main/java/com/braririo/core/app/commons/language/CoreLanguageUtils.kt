/*
 * Declares the language and country queries used by the app, along with ISO code constants. The
 * isCurrent methods judge the device's current setting, while the is...Language methods test a
 * code passed in by the caller.
 */
package com.braririo.core.app.commons.language

import java.util.Locale

interface CoreLanguageUtils {

    companion object {
        const val LANG_EN = "en"
        const val LANG_ES = "es"
        const val LANG_FR = "fr"
        const val LANG_IT = "it"
        const val LANG_PT = "pt"
        /**
         * CoreLanguageUtilsImpl also reports Basque and Catalan as Spanish.
         */
        const val LANG_BASQUE = "eu"
        const val LANG_CATALAN = "ca"
        /**
         * Galician is supported as Spanish
         */
        const val LANG_GALICIAN = "gl"

        /**
         * Upper-case ISO country codes, compared without regard to case.
         */
        const val COUNTRY_GB = "GB"
        const val COUNTRY_AR = "AR"
        const val COUNTRY_ES = "ES"
    }

    fun getCurrentLanguage(): String

    fun getSupportedLanguages(): List<String>

    fun isCurrentEnglish(): Boolean

    fun isCurrentSpanish(): Boolean

    fun isCurrentCountryArgentina(): Boolean

    fun isCurrentFrench(): Boolean

    fun isCurrentItalian(): Boolean

    fun isCurrentPortuguese(): Boolean


    fun isEnglishLanguage(lang: String): Boolean

    fun isSpanishLanguage(lang: String): Boolean

    fun isFrenchLanguage(lang: String): Boolean

    fun isItalianLanguage(lang: String): Boolean

    fun isPortugueseLanguage(lang: String): Boolean


    fun getCurrentLocale(): Locale
}
