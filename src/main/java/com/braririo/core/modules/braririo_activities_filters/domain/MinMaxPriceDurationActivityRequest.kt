/*
 * Carries a list of city strings, a language and a currency, storing the currency only after
 * passing it through lowerCase.
 */
package com.braririo.core.modules.braririo_activities_filters.domain

import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.kosmo.lowerCase

class MinMaxPriceDurationActivityRequest(
    val cities: List<String>,
    currency: String,
    val language: String
) : CoreBaseModel() {

    val currency = currency.lowerCase()

}
