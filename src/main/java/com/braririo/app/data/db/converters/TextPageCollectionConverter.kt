/*
 * Maps lists of text page models to JSON text for Room and back, using the inherited gson.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.modules.guide_pages.domain.models.TextPageModel
import com.google.gson.reflect.TypeToken

class TextPageCollectionConverter: BaseConverter() {

    @TypeConverter
    fun toString(list: List<TextPageModel>?): String? {
        return if(list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    fun toList(string: String?): List<TextPageModel> {
        // Null or empty text reads back as a new empty mutable list, so a null list does not
        // round-trip as null.
        return if(!string.isNullOrEmpty()) {
            gson.fromJson(string, object : TypeToken<List<TextPageModel>>(){}.type)
        } else {
            mutableListOf()
        }
    }

}
