/*
 * Single-method contract that implementers fulfil through refreshCurrency.
 */
package com.braririo.core.modules.transfers.presentation

interface RefreshCurrency {

    fun refreshCurrency()
}
