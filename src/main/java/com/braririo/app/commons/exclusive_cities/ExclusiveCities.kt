/*
 * Supplies per-language lists of URL slugs for Egyptian, Icelandic and Maldivian cities. Each
 * country has a method returning the plain strings and a method that wraps each slug in a
 * CoreCityModel with only urlPartial set, in the same order. The no-argument variants ask a newly
 * built LanguageUtilsImpl for the current language on every call and pass it to the
 * language-taking methods. A null language, or a code with no branch, yields an empty list rather
 * than falling back to another language.
 */
package com.braririo.app.commons.exclusive_cities

import com.braririo.app.commons.language_utils.LanguageUtilsImpl
import com.braririo.core.modules.cities.data.models.CoreCityModel

class ExclusiveCities {

    fun getOldEgyptianCitiesByLang(): List<String> =
        oldGetEgyptianCitiesByLang(LanguageUtilsImpl().getCurrentLanguage())

    fun getEgyptianCitiesByLang(): List<CoreCityModel> =
        getEgyptianCitiesByLang(LanguageUtilsImpl().getCurrentLanguage())

    /**
     * Delegates to the slug list and maps it one-to-one into models. toList then returns a
     * read-only copy instead of the mutable builder list.
     */
    private fun getEgyptianCitiesByLang(lang: String?): List<CoreCityModel> {

        val cities = mutableListOf<CoreCityModel>()
        oldGetEgyptianCitiesByLang(lang).forEach { urlPartial ->
            cities += CoreCityModel().apply { this.urlPartial = urlPartial }
        }

        return cities.toList()
    }

    /**
     * Egypt is mapped for es, it, fr, pt and en, each with seven slugs in the same city order. For
     * example, "it" gives "il-cairo" where "en" gives "cairo", and "pt" and "en" share several
     * slugs. Any other code, such as "de", returns an empty list, as does null, because of the
     * guard below.
     */
    fun oldGetEgyptianCitiesByLang(lang: String?): List<String> {
        val cities = mutableListOf<String>()
        if (lang != null) {
            when (lang) {
                "es" -> {
                    cities.add("el-cairo")
                    cities.add("asuan")
                    cities.add("sharm-el-sheij")
                    cities.add("luxor")
                    cities.add("hurghada")
                    cities.add("alejandria")
                    cities.add("port-said")
                }
                "it" -> {
                    cities.add("il-cairo")
                    cities.add("assuan")
                    cities.add("sharm-el-sheikh")
                    cities.add("luxor")
                    cities.add("hurghada")
                    cities.add("alessandria")
                    cities.add("port-said")
                }
                "fr" -> {
                    cities.add("le-caire")
                    cities.add("assouan")
                    cities.add("charm-el-cheikh")
                    cities.add("louxor")
                    cities.add("hurghada")
                    cities.add("alexandrie")
                    cities.add("port-said")
                }
                "pt" -> {
                    cities.add("cairo")
                    cities.add("assua")
                    cities.add("sharm-el-sheij")
                    cities.add("luxor")
                    cities.add("hurghada")
                    cities.add("alexandria")
                    cities.add("port-said")
                }
                "en" -> {
                    cities.add("cairo")
                    cities.add("aswan")
                    cities.add("sharm-el-sheikh")
                    cities.add("luxor")
                    cities.add("hurghada")
                    cities.add("alexandria")
                    cities.add("port-said")
                }
            }
        }
        return cities
    }

    fun getOldIcelandCitiesByLang(): List<String> =
        oldGetIcelandCitiesByLang(LanguageUtilsImpl().getCurrentLanguage())

    fun getIcelandCitiesByLang(): List<CoreCityModel> =
        getIcelandCitiesByLang(LanguageUtilsImpl().getCurrentLanguage())

    /**
     * Unlike the Egypt and Maldives wrappers, this one is public. It also returns the MutableList
     * itself rather than a toList copy, so callers holding it as List still receive a mutable
     * instance.
     */
    fun getIcelandCitiesByLang(lang: String?): List<CoreCityModel> {
        val cities = mutableListOf<CoreCityModel>()
        oldGetIcelandCitiesByLang(lang).forEach { urlPartial ->
            cities += CoreCityModel().apply { this.urlPartial = urlPartial }
        }

        return cities
    }

    /**
     * Only "es" has a branch, giving eleven slugs. Every other language, and null (which matches
     * no branch in when), yields an empty list.
     */
    fun oldGetIcelandCitiesByLang(lang: String?): List<String> {
        val cities = mutableListOf<String>()
        when (lang) {
            "es" -> {
                cities.add("reikiavik")
                cities.add("husafell")
                cities.add("fludir")
                cities.add("akureyri")
                cities.add("lago-myvatn")
                cities.add("husavik")
                cities.add("vik")
                cities.add("skaftafell")
                cities.add("jokulsarlon")
                cities.add("hauganes")
                cities.add("isafjordur")

            }
        }
        return cities

    }


    fun getOldMaldivesCitiesByLang(): List<String> =
        oldGetMaldivesCitiesByLang(LanguageUtilsImpl().getCurrentLanguage())

    fun getMaldivesCitiesByLang(): List<CoreCityModel> =
        getMaldivesCitiesByLang(LanguageUtilsImpl().getCurrentLanguage())

    /**
     * Same mapping as the Egypt wrapper. With the current slug table it returns one model for "es"
     * and none otherwise.
     */
    private fun getMaldivesCitiesByLang(lang: String?): List<CoreCityModel> {

        val cities = mutableListOf<CoreCityModel>()
        oldGetMaldivesCitiesByLang(lang).forEach { urlPartial ->
            cities += CoreCityModel().apply { this.urlPartial = urlPartial }
        }

        return cities.toList()
    }

    /**
     * Only "es" is mapped, to the single slug "male"; every other code and null give an empty
     * list.
     */
    fun oldGetMaldivesCitiesByLang(lang: String?): List<String> {
        val cities = mutableListOf<String>()

        when (lang) {
            "es" -> {
                cities.add("male")
            }
        }
        return cities
    }
}
