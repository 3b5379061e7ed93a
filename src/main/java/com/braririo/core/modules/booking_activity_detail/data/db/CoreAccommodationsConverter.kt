/*
 * Lets Room store a list of AccommodationModel as one Gson JSON string, using the gson instance
 * from CoreBaseConverter.
 */
package com.braririo.core.modules.booking_activity_detail.data.db

import android.text.TextUtils
import androidx.room.TypeConverter

import com.braririo.core.app.data.db.converters.CoreBaseConverter
import com.braririo.core.modules.booking_activity_detail.data.model.AccommodationModel
import com.google.gson.reflect.TypeToken

class CoreAccommodationsConverter : CoreBaseConverter<AccommodationModel>() {

    @TypeConverter
    fun toString(list: List<AccommodationModel>?): String {
        // Both null and an empty list become the empty string, so after a round trip a null list
        // reads back as an empty list.
        return if (!list.isNullOrEmpty()) gson.toJson(list) else ""
    }

    @TypeConverter
    fun toModel(string: String?): List<AccommodationModel> {
        // The TypeToken keeps the element type, which erasure would otherwise lose, so Gson builds
        // AccommodationModel objects.
        return if (TextUtils.isEmpty(string)) listOf() else gson.fromJson(string!!, object : TypeToken<List<AccommodationModel>>() {
        }.type)
    }

}
