/*
 * Maps lists of cosy image parent page collection models to JSON text for a Room column and back,
 * using the inherited gson.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.modules.guide_pages.domain.models.CosyImageParentPageCollectionModel
import com.google.gson.reflect.TypeToken

class CosyImagePageCollectionConverter: BaseConverter() {

    @TypeConverter
    fun toString(list: List<CosyImageParentPageCollectionModel>): String? = gson.toJson(list)

    @TypeConverter
    fun toList(string: String?): List<CosyImageParentPageCollectionModel> {
        // Null or empty text becomes a new empty mutable list.
        return if(!string.isNullOrEmpty()) {
            gson.fromJson(string, object : TypeToken<List<CosyImageParentPageCollectionModel>>(){}.type)
        } else {
            mutableListOf()
        }
    }

}
