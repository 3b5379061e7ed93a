/*
 * Stores lists of gallery models in a Room column as JSON text and reads them back with the
 * inherited gson.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.modules.gallery.domain.GalleryModel
import com.google.gson.reflect.TypeToken

class GalleryPageCollectionConverter: BaseConverter() {

    @TypeConverter
    fun toString(list: List<GalleryModel>?): String? {
        return if(list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    fun toList(string: String?): List<GalleryModel> {
        // Null or empty text gives a new empty mutable list, so a null list does not survive the
        // round trip.
        return if(!string.isNullOrEmpty()) {
            gson.fromJson(string, object : TypeToken<List<GalleryModel>>(){}.type)
        } else {
            mutableListOf()
        }
    }

}
