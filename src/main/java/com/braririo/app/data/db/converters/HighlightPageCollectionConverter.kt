/*
 * Serialises lists of highlight parent page collection models to JSON text for Room and parses
 * them back with the gson inherited from BaseConverter.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.modules.guide_pages.domain.models.HighlightParentPageCollectionModel
import com.google.gson.reflect.TypeToken

class HighlightPageCollectionConverter: BaseConverter() {

    @TypeConverter
    fun toString(list: List<HighlightParentPageCollectionModel>?): String? {
        return if(list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    fun toList(string: String?): List<HighlightParentPageCollectionModel> {
        // Null or empty text reads back as a new empty mutable list, so readers never see null.
        return if(!string.isNullOrEmpty()) {
            gson.fromJson(string, object : TypeToken<List<HighlightParentPageCollectionModel>>(){}.type)
        } else {
            mutableListOf()
        }
    }

}
