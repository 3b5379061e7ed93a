/*
 * Maps image model lists to JSON text with CoreManager's gson. Null and empty lists are both
 * written as null, and both read back as an empty list.
 */
package com.braririo.app.data.db.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import com.braririo.core.CoreManager
import com.braririo.modules.braririo_activities.data.models.ImageModel
import com.google.gson.reflect.TypeToken

@Deprecated(message = "User CoreImageConverter.kt")
class ImageConverter {
    @TypeConverter
    fun toString(list: List<ImageModel>?): String? {
        return if(list.isNullOrEmpty()) null else CoreManager.gson.toJson(list)
    }

    @TypeConverter
    fun toList(string: String?): List<ImageModel> {
        // TextUtils.isEmpty is true for both null and "", so either one skips parsing.
        return if(TextUtils.isEmpty(string)) mutableListOf() else CoreManager.gson.fromJson(string, object : TypeToken<List<ImageModel>>(){}.type)
    }
}
