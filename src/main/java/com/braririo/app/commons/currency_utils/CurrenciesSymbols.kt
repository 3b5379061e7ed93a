/*
 * Pairs each of three currencies with its symbol string, USD appearing as "US$".
 */
package com.braririo.app.commons.currency_utils

enum class CurrenciesSymbols(val value: String) {
    EUR_SYMBOL("€"), GBP_SYMBOL("£"), USD_SYMBOL("US$")
}
