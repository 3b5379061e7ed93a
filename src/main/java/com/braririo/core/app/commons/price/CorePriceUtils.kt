package com.braririo.core.app.commons.price

/**
 * Formats a Double price as text, optionally followed by a currency symbol. Implementations may
 * print whole prices without decimals.
 */
interface CorePriceUtils {

    /**
     * Formats the price with no currency symbol.
     */
    fun formatPrice(price: Double): String

    /**
     * Formats the price in the current currency code.
     */
    fun formatPriceWithCurrentCurrencyCode(price: Double): String

    /**
     * Formats the price in the given currency code.
     */
    fun formatPriceWithCurrencyCode(price: Double, currencyCode: String): String

    /**
     * Formats the price in the current currency symbol.
     */
    fun formatPriceWithCurrentCurrencySymbol(price: Double): String

    /**
     * Formats the price in the selected currency symbol.
     */
    fun formatPriceWithCurrencySymbol(price: Double, currencySymbol: String): String
}
