/*
 * Stores lists of related activity models in one Room column as JSON text and reads them back. It
 * uses the gson inherited from BaseConverter. toString is the write half and toList is the read
 * half of the same mapping.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.modules.guide_pages.domain.models.GuidePageActivityRelatedModel
import com.google.gson.reflect.TypeToken

class ActivitiesRelatedConverter : BaseConverter() {

    @TypeConverter
    fun toString(list: List<GuidePageActivityRelatedModel>?): String? {
        return if (list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    fun toList(string: String?): List<GuidePageActivityRelatedModel> {
        // Null, empty and the literal text "null" all read back as a new empty mutable list, so
        // callers never get null from this column.
        return if (string != null && string.isNotEmpty() && string != "null") {
            gson.fromJson(string, object : TypeToken<List<GuidePageActivityRelatedModel>>() {}.type)
        } else {
            mutableListOf()
        }
    }
}
