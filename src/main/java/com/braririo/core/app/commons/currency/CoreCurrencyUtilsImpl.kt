/*
 * Formats prices and converts between currency codes and display symbols, using the user's stored
 * code from CoreManager.sharedPreferences when no code is given. The two lookup tables mirror each
 * other over the nine listed currencies, and both fall back to euro. getCurrentCurrencySymbol
 * repeats the code-to-symbol table for the stored code.
 */
package com.braririo.core.app.commons.currency

import com.braririo.core.CoreManager
import com.braririo.kosmo.upperCase

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency

open class CoreCurrencyUtilsImpl : CoreCurrencyUtils {

    override fun formatPrice(price: Double, currencyCode: String): String {
        // The device's default locale decides grouping, the decimal sign and where the symbol
        // goes; only the currency is forced. Currency.getInstance throws IllegalArgumentException
        // for an unknown code.
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(currencyCode)
        // FLOOR rounds toward negative infinity, and zero minimum digits drops trailing zeros. For
        // example, 12.349 shows as 12.34, 12.5 as 12.5 and 10.0 as 10.
        format.roundingMode = RoundingMode.FLOOR
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = 2
        return format.format(price)
    }

    /**
     * Matching is exact and case-sensitive, so "EUR", lowercase codes and any unlisted code all
     * return the euro sign.
     */
    override fun getSymbolForCurrencyCode(currencyCode: String) =
        when (currencyCode) {
            CoreCurrenciesCodes.USD_CODE.value -> CoreCurrenciesSymbols.USD_SYMBOL.value
            CoreCurrenciesCodes.GBP_CODE.value -> CoreCurrenciesSymbols.GBP_SYMBOL.value
            CoreCurrenciesCodes.BRL_CODE.value -> CoreCurrenciesSymbols.BRL_SYMBOL.value
            CoreCurrenciesCodes.MXN_CODE.value -> CoreCurrenciesSymbols.MXN_SYMBOL.value
            CoreCurrenciesCodes.COP_CODE.value -> CoreCurrenciesSymbols.COP_SYMBOL.value
            CoreCurrenciesCodes.ARS_CODE.value -> CoreCurrenciesSymbols.ARS_SYMBOL.value
            CoreCurrenciesCodes.CLP_CODE.value -> CoreCurrenciesSymbols.CLP_SYMBOL.value
            CoreCurrenciesCodes.PEN_CODE.value -> CoreCurrenciesSymbols.PEN_SYMBOL.value

            else -> CoreCurrenciesSymbols.EUR_SYMBOL.value
        }

    /**
     * Each listed symbol maps back to its code, for example "S/" to "PEN", and any other text
     * gives "EUR".
     */
    override fun getCurrencyCodeForCurrencySymbol(symbol: String) =
        when (symbol) {
            CoreCurrenciesSymbols.USD_SYMBOL.value -> CoreCurrenciesCodes.USD_CODE.value
            CoreCurrenciesSymbols.GBP_SYMBOL.value -> CoreCurrenciesCodes.GBP_CODE.value
            CoreCurrenciesSymbols.BRL_SYMBOL.value -> CoreCurrenciesCodes.BRL_CODE.value
            CoreCurrenciesSymbols.MXN_SYMBOL.value -> CoreCurrenciesCodes.MXN_CODE.value
            CoreCurrenciesSymbols.COP_SYMBOL.value -> CoreCurrenciesCodes.COP_CODE.value
            CoreCurrenciesSymbols.ARS_SYMBOL.value -> CoreCurrenciesCodes.ARS_CODE.value
            CoreCurrenciesSymbols.CLP_SYMBOL.value -> CoreCurrenciesCodes.CLP_CODE.value
            CoreCurrenciesSymbols.PEN_SYMBOL.value -> CoreCurrenciesCodes.PEN_CODE.value

            else -> CoreCurrenciesCodes.EUR_CODE.value
        }

    override fun getCurrentCurrencyCode() = CoreManager.sharedPreferences.currencyCodeSelectedByUser.upperCase()

    override fun getCurrentCurrencySymbol(): String {
        // The stored value is compared as it is, without upperCase, so a stored "usd" gives the
        // euro sign even though getCurrentCurrencyCode returns the upper-cased form.
        val currencyCode = CoreManager.sharedPreferences.currencyCodeSelectedByUser

        return when (currencyCode) {
            CoreCurrenciesCodes.USD_CODE.value -> CoreCurrenciesSymbols.USD_SYMBOL.value
            CoreCurrenciesCodes.GBP_CODE.value -> CoreCurrenciesSymbols.GBP_SYMBOL.value
            CoreCurrenciesCodes.BRL_CODE.value -> CoreCurrenciesSymbols.BRL_SYMBOL.value
            CoreCurrenciesCodes.MXN_CODE.value -> CoreCurrenciesSymbols.MXN_SYMBOL.value
            CoreCurrenciesCodes.COP_CODE.value -> CoreCurrenciesSymbols.COP_SYMBOL.value
            CoreCurrenciesCodes.ARS_CODE.value -> CoreCurrenciesSymbols.ARS_SYMBOL.value
            CoreCurrenciesCodes.CLP_CODE.value -> CoreCurrenciesSymbols.CLP_SYMBOL.value
            CoreCurrenciesCodes.PEN_CODE.value -> CoreCurrenciesSymbols.PEN_SYMBOL.value

            else -> CoreCurrenciesSymbols.EUR_SYMBOL.value
        }
    }
}
