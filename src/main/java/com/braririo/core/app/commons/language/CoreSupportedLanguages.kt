/*
 * Supplies the supported language codes and a default country and language.
 */
package com.braririo.core.app.commons.language

interface CoreSupportedLanguages {

    fun getSupportedLanguages() : List<String>

    fun getDefaultCountry(): String

    fun getDefaultLanguage(): String
}
