/*
 * Builds an availability request as a map with string keys, where each setter stores one value
 * under a fixed key. toString turns the whole map into JSON through the shared coreGson.
 */
package com.braririo.core.modules.availability_activity.data.model.api

import com.braririo.core.app.commons.coreGson

import java.io.Serializable

@Deprecated("")
open class OldCoreAvailabilityActivityRequestModel : HashMap<String, Any?>(), Serializable {
    fun setProductType(productType: Int) {
        put("productType", productType)
    }

    fun setDateText(dateText: String) {
        put("date", dateText)
    }

    fun setTimeText(timeText: String?) {
        var timeText = timeText
        // A four-character time gets a leading zero, so "9:30" becomes "09:30". A null time, or
        // one of any other length, is stored as given.
        if (timeText != null && timeText.length == 4) {
            timeText = "0" + timeText
        }
        put("time", timeText)
    }

    fun setCurrencyCode(currencyCode: String) {
        put("currency", currencyCode)
    }

    fun addPassengers(passengers: Map<Int, Int>) {
        for ((key, value) in passengers) {
            // Only counts above zero are added, each under "nP" followed by its key. For example,
            // {2: 3, 3: 0} adds only nP2 = 3.
            if (value > 0) {
                put("nP$key", value)
            }
        }
    }

    override fun toString(): String {
        return coreGson.toJson(this)
    }
}
