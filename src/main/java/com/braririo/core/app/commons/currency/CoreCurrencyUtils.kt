/*
 * Covers currency formatting and lookups between codes and symbols; when formatPrice gets no code,
 * it reads one from shared preferences on each call.
 */
package com.braririo.core.app.commons.currency

import com.braririo.core.CoreManager

interface CoreCurrencyUtils {
    fun formatPrice(price: Double, currencyCode: String = CoreManager.sharedPreferences.currencyCodeSelectedByUser): String
    fun getCurrentCurrencyCode(): String
    fun getCurrentCurrencySymbol(): String
    fun getSymbolForCurrencyCode(currencyCode: String): String
    fun getCurrencyCodeForCurrencySymbol(symbol: String): String
}
