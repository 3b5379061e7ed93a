/*
 * Answers language questions from the default JVM locale, checked against the list that
 * supportedLanguagesSource holds. In getCurrentLanguage, Galician, Basque and Catalan become "es",
 * and any unsupported language falls back to the source's default. The isCurrent language checks
 * compare that result. Nothing is cached, so each call rereads the locale.
 */
package com.braririo.core.app.commons.language

import android.os.Build
import com.braririo.kosmo.lowerCase
import com.braririo.kosmo.upperCase
import java.util.Locale

open class CoreLanguageUtilsImpl(
        private val supportedLanguagesSource: CoreSupportedLanguagesImpl = CoreSupportedLanguagesImpl()
) : CoreLanguageUtils {

    /**
     * On API 24 and above this reads the DISPLAY category default, which can differ from the plain
     * default used below that level.
     */
    private fun getLanguageLocale() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Locale.getDefault(Locale.Category.DISPLAY).language.lowerCase()
    } else {
        Locale.getDefault().language.lowerCase()
    }

    /**
     * Upper-cases on API 24 and above and lower-cases below it. isCurrentCountryArgentina ignores
     * case, so it gets the same answer on both.
     */
    private fun getLanguageRegion() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Locale.getDefault(Locale.Category.DISPLAY).country.upperCase()
    } else {
        Locale.getDefault().country.lowerCase()
    }

    override fun getCurrentLanguage(): String {
        val currentLanguage = if (isDialectForSpain()) {
            // Galician, Basque and Catalan are supported as Spanish
            CoreLanguageUtils.LANG_ES
        } else getLanguageLocale()

        // For example, a "de" locale is not in the list, so this returns "en" from
        // CoreSupportedLanguagesImpl.
        return if (!supportedLanguagesSource.getSupportedLanguages().contains(currentLanguage)) {
            //TODO: valorar validez de este supuesto
            supportedLanguagesSource.getDefaultLanguage()
        } else currentLanguage
    }

    private fun isDialectForSpain(): Boolean {
        // Galician, Basque and Catalan are supported as Spanish
        return getLanguageLocale() == CoreLanguageUtils.LANG_GALICIAN
                || getLanguageLocale() == CoreLanguageUtils.LANG_BASQUE
                || getLanguageLocale() == CoreLanguageUtils.LANG_CATALAN
    }

    override fun getSupportedLanguages(): List<String> {
        return supportedLanguagesSource.getSupportedLanguages()
    }

    override fun isCurrentEnglish(): Boolean {
        return getCurrentLanguage().equals(CoreLanguageUtils.LANG_EN, true)
    }

    /**
     * The extra check keeps Galician, Basque and Catalan Spanish even if a source without "es"
     * makes getCurrentLanguage fall back.
     */
    override fun isCurrentSpanish(): Boolean {
        // Galician, Basque and Catalan are supported as Spanish
        return getCurrentLanguage().equals(CoreLanguageUtils.LANG_ES, true) || isDialectForSpain()
    }

    override fun isCurrentCountryArgentina(): Boolean {
        return getLanguageRegion().equals(CoreLanguageUtils.COUNTRY_AR, true)
    }

    override fun isCurrentFrench(): Boolean {
        return getCurrentLanguage().equals(CoreLanguageUtils.LANG_FR, true)
    }

    override fun isCurrentItalian(): Boolean {
        return getCurrentLanguage().equals(CoreLanguageUtils.LANG_IT, true)
    }

    override fun isCurrentPortuguese(): Boolean {
        return getCurrentLanguage().equals(CoreLanguageUtils.LANG_PT, true)
    }


    /**
     * These compare with case, so "EN" is not English.
     */
    override fun isEnglishLanguage(lang: String): Boolean {
        return lang.equals(CoreLanguageUtils.LANG_EN)
    }

    override fun isSpanishLanguage(lang: String): Boolean {
        return lang.equals(CoreLanguageUtils.LANG_ES)
    }

    override fun isFrenchLanguage(lang: String): Boolean {
        return lang.equals(CoreLanguageUtils.LANG_FR)
    }

    override fun isItalianLanguage(lang: String): Boolean {
        return lang.equals(CoreLanguageUtils.LANG_IT)
    }

    override fun isPortugueseLanguage(lang: String): Boolean {
        return lang.equals(CoreLanguageUtils.LANG_PT)
    }

    /**
     * Regional Spanish languages are not mapped here, so a Catalan device gets Locale.ENGLISH.
     */
    override fun getCurrentLocale(): Locale {
        return if (getSupportedLanguages().contains(getLanguageLocale())) {
            Locale.getDefault()
        } else {
            Locale.ENGLISH
        }
    }
}
