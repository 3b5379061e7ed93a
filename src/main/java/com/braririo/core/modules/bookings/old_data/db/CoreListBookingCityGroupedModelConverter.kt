/*
 * Turns lists of city-grouped bookings into JSON text and back with the inherited Gson instance,
 * so such a list can be kept as a single string.
 */
package com.braririo.core.modules.bookings.old_data.db

import com.braririo.core.app.data.db.converters.CoreBaseConverter
import com.braririo.core.modules.bookings.old_data.models.CoreBookingCityGroupedBookingModel
import com.google.gson.reflect.TypeToken

class CoreListBookingCityGroupedModelConverter:
    CoreBaseConverter<List<CoreBookingCityGroupedBookingModel>>() {

    /**
     * Null and empty lists both give null, so an empty list that is saved and read back becomes
     * null, not empty.
     */
    fun toString(list: List<CoreBookingCityGroupedBookingModel>?): String? {
        return when {
            list == null -> null
            list.isEmpty() -> null
            else -> gson.toJson(list.toList())
        }
    }

    /**
     * The anonymous TypeToken keeps the element type, so Gson builds model objects instead of
     * generic maps. Null or empty text gives null.
     */
    fun toData(json: String?): List<CoreBookingCityGroupedBookingModel>? {
        return when {
            json == null -> null
            json.isEmpty() -> null
            else -> gson.fromJson(json,object :
                TypeToken<List<CoreBookingCityGroupedBookingModel>>() {}
                .type
            )
        }
    }

}
