/*
 * Display symbols that pair with the currency codes by name; MXN, COP and ARS reuse their code as
 * the symbol.
 */
package com.braririo.core.app.commons.currency

enum class CoreCurrenciesSymbols(val value: String) {
    EUR_SYMBOL("€"),
    GBP_SYMBOL("£"),
    USD_SYMBOL("US$"),
    BRL_SYMBOL("R$"),
    MXN_SYMBOL("MXN"),
    COP_SYMBOL("COP"),
    ARS_SYMBOL("ARS"),
    CLP_SYMBOL("CL$"),
    PEN_SYMBOL("S/")
}
