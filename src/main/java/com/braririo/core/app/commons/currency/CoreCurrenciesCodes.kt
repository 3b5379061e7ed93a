/*
 * Lists the three-letter currency codes that the currency helpers recognise, each stored in
 * uppercase.
 */
package com.braririo.core.app.commons.currency

enum class CoreCurrenciesCodes(val value: String) {
    EUR_CODE("EUR"),
    USD_CODE("USD"),
    GBP_CODE("GBP"),
    BRL_CODE("BRL"),
    MXN_CODE("MXN"),
    COP_CODE("COP"),
    ARS_CODE("ARS"),
    CLP_CODE("CLP"),
    PEN_CODE("PEN"),
}
