/*
 * Room type converter that stores a list of CoreImageModel as a JSON array through the shared
 * Gson. A null or empty list is written as an empty string. Empty text reads back as an empty
 * list, not null.
 */
package com.braririo.core.app.data.db.converters.image

import android.text.TextUtils

import androidx.room.TypeConverter

import com.braririo.core.app.data.db.converters.CoreBaseConverter
import com.google.gson.reflect.TypeToken

open class CoreImageConverter : CoreBaseConverter<CoreImageModel>() {

    @TypeConverter
    fun toString(list: List<CoreImageModel>?): String =
        if(list.isNullOrEmpty()) ""
        else gson.toJson(list)

    @TypeConverter
    fun toList(string: String?): List<CoreImageModel>? =
        if(TextUtils.isEmpty(string)) emptyList()
        else gson.fromJson(string, object : TypeToken<List<CoreImageModel>>() {}.type)
}
