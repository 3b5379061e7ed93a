/*
 * Maps each supported currency to its three-letter ISO 4217 code string.
 */
package com.braririo.app.commons.currency_utils

enum class CurrenciesCodes(val value: String) {
    EUR_CODE("EUR"), USD_CODE("USD"), GBP_CODE("GBP")
}
