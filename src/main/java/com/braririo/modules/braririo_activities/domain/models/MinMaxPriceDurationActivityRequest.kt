/*
 * Holds cities, currency and language for a request, with the currency lowercased once at
 * construction using the JVM default locale.
 */
package com.braririo.modules.braririo_activities.domain.models

import com.braririo.app.data.models.BaseModel
import java.util.Locale

class MinMaxPriceDurationActivityRequest(
    val cities: List<String>,
    currency: String,
    val language: String
) : BaseModel() {
    val currency: String = currency.lowercase(Locale.getDefault())
}
