/*
 * Supports English, Spanish, French, Italian and Portuguese, with defaults of English and GB. The
 * class is open so a subclass can override these.
 */
package com.braririo.core.app.commons.language

open class CoreSupportedLanguagesImpl : CoreSupportedLanguages {

    override fun getSupportedLanguages() = listOf("en", "es", "fr", "it", "pt")

    override fun getDefaultCountry(): String {
        return CoreLanguageUtils.COUNTRY_GB
    }

    override fun getDefaultLanguage(): String {
        return CoreLanguageUtils.LANG_EN
    }
}
