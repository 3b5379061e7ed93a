/*
 * Room converter that stores a PeopleTypeModel list as one JSON string, using the inherited gson.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

import android.text.TextUtils
import androidx.room.TypeConverter
import com.braririo.core.app.data.db.converters.CoreBaseConverter
import com.google.gson.reflect.TypeToken

class CorePeopleTypeConverter : CoreBaseConverter<PeopleTypeModel>() {

    @TypeConverter
    fun toString(list: List<PeopleTypeModel>?): String {
        // Null and empty lists both become an empty string.
        return if (list.isNullOrEmpty()) "" else gson.toJson(list)
    }

    @TypeConverter
    fun toModel(string: String?): List<PeopleTypeModel> {
        val type = object : TypeToken<List<PeopleTypeModel?>?>() {}.type
        // Null or empty text reads back as an empty list.
        return if (TextUtils.isEmpty(string)) emptyList() else gson.fromJson(string!!, type)
    }
}
