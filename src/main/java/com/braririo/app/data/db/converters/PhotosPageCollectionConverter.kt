/*
 * Serialises lists of photos parent page collection models to JSON text for a Room column and
 * parses them back with the gson inherited from BaseConverter.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.modules.guide_pages.domain.models.PhotosParentPageCollectionModel
import com.google.gson.reflect.TypeToken

class PhotosPageCollectionConverter: BaseConverter() {

    @TypeConverter
    fun toString(list: List<PhotosParentPageCollectionModel>?): String? {
        return if(list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    fun toList(string: String?): List<PhotosParentPageCollectionModel> {
        // Null or empty text becomes a new empty mutable list, so a stored null reads back as
        // empty rather than null.
        return if(!string.isNullOrEmpty()) {
            gson.fromJson(string, object : TypeToken<List<PhotosParentPageCollectionModel>>(){}.type)
        } else {
            mutableListOf()
        }
    }

}
