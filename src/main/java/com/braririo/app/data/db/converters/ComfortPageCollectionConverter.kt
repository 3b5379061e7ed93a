/*
 * Serialises lists of comfort parent page models to JSON for one Room column and parses them back
 * with the inherited gson.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.modules.guide_pages.domain.models.ComfortParentPageModel
import com.google.gson.reflect.TypeToken

class ComfortPageCollectionConverter: BaseConverter() {

    @TypeConverter
    fun toString(list: List<ComfortParentPageModel>?): String? {
        return if(list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    fun toList(string: String?): List<ComfortParentPageModel> {
        // Null or empty text yields a new empty mutable list, so a null written by toString reads
        // back as empty.
        return if(!string.isNullOrEmpty()) {
            gson.fromJson(string, object : TypeToken<List<ComfortParentPageModel>>(){}.type)
        } else {
            mutableListOf()
        }
    }

}
