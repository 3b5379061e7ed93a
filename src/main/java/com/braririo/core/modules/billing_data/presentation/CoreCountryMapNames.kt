package com.braririo.core.modules.billing_data.presentation

import com.braririo.core.CoreManager
import com.braririo.core.R

/**
 * Country names of the billing form and their ISO codes, from the countries_names and
 * countries_iso_codes arrays, which hold the same countries in the same order.
 */
class CoreCountryMapNames {

    /**
     * Read once, when the object is created, in the resources' current locale.
     */
    private val countryNames: List<String> =
        CoreManager.contextLambda().resources.getStringArray(R.array.countries_names).toList()

    private val countryCodes: List<String> =
        CoreManager.contextLambda().resources.getStringArray(R.array.countries_iso_codes).toList()

    fun getCountryNames(): List<String> = countryNames

    /**
     * Spinner position of a stored country, given by its ISO code or its name. Position 0 is the
     * spinner's hint, so the first country is 1 and an unknown country gives 0.
     */
    fun findCountry(country: String): Int {
        // Codes are tried first, ignoring case, then names. A miss on both gives -1 + 1 = 0, the
        // hint.
        val index = countryCodes.indexOfFirst { it.equals(country, ignoreCase = true) }
            .takeIf { it >= 0 }
            ?: countryNames.indexOfFirst { it.equals(country, ignoreCase = true) }
        return index + 1
    }

    /**
     * ISO code of a country name; a name not in the list is returned unchanged.
     */
    fun getCountryCode(countryName: String): String =
        countryCodes.getOrNull(countryNames.indexOf(countryName)) ?: countryName
}
