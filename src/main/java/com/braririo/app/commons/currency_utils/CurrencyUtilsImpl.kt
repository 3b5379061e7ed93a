/*
 * Reuses the core currency utilities unchanged as this app's own implementation class.
 */
package com.braririo.app.commons.currency_utils

import com.braririo.core.app.commons.currency.CoreCurrencyUtilsImpl

class CurrencyUtilsImpl : CoreCurrencyUtilsImpl()
