/*
 * Serialises lists of cosy parent page collection models to JSON for Room and parses them back
 * with the gson inherited from BaseConverter.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.modules.guide_pages.domain.models.CosyParentPageCollectionModel
import com.google.gson.reflect.TypeToken

class CosyPageCollectionConverter: BaseConverter() {

    @TypeConverter
    fun toString(list: List<CosyParentPageCollectionModel>?): String? {
        return if(list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    fun toList(string: String?): List<CosyParentPageCollectionModel> {
        // A null list written by toString is stored as null and comes back here as an empty list,
        // not null.
        return if(!string.isNullOrEmpty()) {
            gson.fromJson(string, object : TypeToken<List<CosyParentPageCollectionModel>>(){}.type)
        } else {
            mutableListOf()
        }
    }

}
