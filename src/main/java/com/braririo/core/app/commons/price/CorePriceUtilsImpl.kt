/*
 * Formats Double prices as text, either bare or followed by a space and a currency symbol. The
 * code-based and current-currency variants look up a symbol through coreCurrencyUtils and hand it
 * to formatPriceWithCurrencySymbol, so every symbol variant ends in that method. Whole values
 * print as plain integers, and fractional ones go through the locale's NumberFormat.
 */
package com.braririo.core.app.commons.price

import android.os.Build
import com.braririo.core.app.commons.coreCurrencyUtils
import java.text.NumberFormat
import java.util.Locale

class CorePriceUtilsImpl : CorePriceUtils {

    override fun formatPrice(price: Double): String {
        // A whole value takes the integer path, so 12.0 gives "12" with no grouping separators,
        // while 12.5 falls through to NumberFormat.
        return if (Math.floor(price) == price) price.toInt().toString()
        else {
            // On API 24 and up the DISPLAY-category locale is used; older devices use the default
            // locale.
            val nf = if (Build.VERSION.SDK_INT >= 24) {
                NumberFormat.getInstance(Locale.getDefault(Locale.Category.DISPLAY))
            } else {
                NumberFormat.getInstance(Locale.getDefault())
            }
            // This keeps a single fraction digit padded, so 12.5 prints as "12.50" in an English
            // locale.
            nf.minimumFractionDigits = 2
            nf.format(price)
        }
    }

    override fun formatPriceWithCurrentCurrencyCode(price: Double): String {
        return formatPriceWithCurrencyCode(price, coreCurrencyUtils.getCurrentCurrencyCode())
    }

    override fun formatPriceWithCurrencyCode(price: Double, currencyCode: String): String {
        val currencySymbol = coreCurrencyUtils.getSymbolForCurrencyCode(currencyCode)
        return formatPriceWithCurrencySymbol(price, currencySymbol)
    }

    override fun formatPriceWithCurrentCurrencySymbol(price: Double): String {
        return formatPriceWithCurrencySymbol(price, coreCurrencyUtils.getCurrentCurrencySymbol())
    }

    override fun formatPriceWithCurrencySymbol(price: Double, currencySymbol: String): String {
        val formatted = if (Math.floor(price) == price) price.toInt().toString()
        else {
            val nf = if (Build.VERSION.SDK_INT >= 24) {
                NumberFormat.getInstance(Locale.getDefault(Locale.Category.DISPLAY))
            } else {
                NumberFormat.getInstance(Locale.getDefault())
            }
            nf.minimumFractionDigits = 2
            nf.format(price)
        }
        // Example: 12.5 with symbol "$" gives "12.50 $".
        return "$formatted $currencySymbol"
    }
}
