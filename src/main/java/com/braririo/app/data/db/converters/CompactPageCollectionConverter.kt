/*
 * Maps lists of compact parent page collection models to JSON text for Room and back, using the
 * inherited gson.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.modules.guide_pages.domain.models.CompactParentPageCollectionModel
import com.google.gson.reflect.TypeToken

class CompactPageCollectionConverter: BaseConverter() {

    @TypeConverter
    fun toString(list: List<CompactParentPageCollectionModel>): String? = gson.toJson(list)

    @TypeConverter
    fun toList(string: String?): List<CompactParentPageCollectionModel> {
        // Null or empty text reads back as an empty mutable list.
        return if(!string.isNullOrEmpty()) {
            gson.fromJson(string, object : TypeToken<List<CompactParentPageCollectionModel>>(){}.type)
        } else {
            mutableListOf()
        }
    }
}
