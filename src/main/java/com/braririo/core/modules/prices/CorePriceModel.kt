/*
 * Holds one price per currency, filled by Gson from JSON keys named by currency codes, and returns
 * the price for a given code or symbol. Prices absent from the JSON keep UNDEFINED. Both lookups
 * fall back to eur for input they don't match. When the matched price is UNDEFINED, they also save
 * EUR as the selected currency code in CoreManager.sharedPreferences and return eur, which may
 * itself be UNDEFINED.
 */
package com.braririo.core.modules.prices

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.currency.CoreCurrenciesCodes
import com.braririo.core.app.commons.currency.CoreCurrenciesSymbols
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.kosmo.upperCase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class CorePriceModel : CoreBaseModel() {

    companion object {
        /**
         * Sentinel for a currency with no price; the lookups test it by exact equality.
         */
        const val UNDEFINED = -1.0
    }


    @SerializedName("EUR")
    @Expose
    var eur: Double = UNDEFINED

    @SerializedName("USD")
    @Expose
    var usd: Double = UNDEFINED

    @SerializedName("GBP")
    @Expose
    var gbp: Double = UNDEFINED

    @SerializedName("BRL")
    @Expose
    var brl: Double = UNDEFINED

    @SerializedName("MXN")
    @Expose
    var mxn: Double = UNDEFINED

    @SerializedName("ARS")
    @Expose
    var ars: Double = UNDEFINED

    @SerializedName("COP")
    @Expose
    var cop: Double = UNDEFINED

    @SerializedName("CLP")
    @Expose
    var clp: Double = UNDEFINED

    @SerializedName("PEN")
    @Expose
    var pen: Double = UNDEFINED

    /**
     * Resolves through getPriceByCurrencyCode with the current currency code, so reading this can
     * change the saved currency selection as a side effect.
     */
    open val currentPrice: Double get() {
        return getPriceByCurrencyCode(coreCurrencyUtils.getCurrentCurrencyCode())
    }

    /**
     * Symbols are matched as given, with no case change. There is no EUR branch, so any other
     * symbol, including an empty one, yields eur.
     */
    open fun getPriceByCurrencySymbol(currencySymbol: String): Double {
        var price: Double
        val result =
            when (currencySymbol) {
                CoreCurrenciesSymbols.USD_SYMBOL.value -> usd
                CoreCurrenciesSymbols.GBP_SYMBOL.value -> gbp
                CoreCurrenciesSymbols.BRL_SYMBOL.value -> brl
                CoreCurrenciesSymbols.MXN_SYMBOL.value -> mxn
                CoreCurrenciesSymbols.ARS_SYMBOL.value -> ars
                CoreCurrenciesSymbols.COP_SYMBOL.value -> cop
                CoreCurrenciesSymbols.CLP_SYMBOL.value -> clp
                CoreCurrenciesSymbols.PEN_SYMBOL.value -> pen
                else -> eur
            }

        // Example: symbol matches MXN but mxn is UNDEFINED, so the selected code becomes EUR and
        // eur is returned instead of -1.0.
        if (result == UNDEFINED) {
            CoreManager
                .sharedPreferences
                .setCurrencyCodeSelected(CoreCurrenciesCodes.EUR_CODE.value)
            price = eur
        } else {
            price = result
        }

        return price
    }

    open fun getPriceByCurrencyCode(currencyCode: String): Double {
        var price: Double
        val result =
            when (currencyCode.upperCase()) {
                CoreCurrenciesCodes.USD_CODE.value -> usd
                CoreCurrenciesCodes.GBP_CODE.value -> gbp
                CoreCurrenciesCodes.BRL_CODE.value -> brl
                CoreCurrenciesCodes.MXN_CODE.value -> mxn
                CoreCurrenciesCodes.ARS_CODE.value -> ars
                CoreCurrenciesCodes.COP_CODE.value -> cop
                CoreCurrenciesCodes.CLP_CODE.value -> clp
                CoreCurrenciesCodes.PEN_CODE.value -> pen
                else -> eur
            }

        // Same fallback as the symbol lookup: a code with no price switches the saved selection to
        // EUR and returns eur.
        if (result == UNDEFINED) {
            CoreManager
                .sharedPreferences
                .setCurrencyCodeSelected(CoreCurrenciesCodes.EUR_CODE.value)
            price = eur
        } else {
            price = result
        }

        return price
    }
}
