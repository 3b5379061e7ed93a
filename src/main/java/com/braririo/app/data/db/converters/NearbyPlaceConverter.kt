/*
 * Gives Room a JSON text column for nearby place lists. The element type for parsing is fixed by a
 * TypeToken built at the call site in toList.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.core.app.data.db.converters.CoreBaseConverter
import com.braririo.modules.guide_pages.domain.models.NearbyPlaceModel
import com.google.gson.reflect.TypeToken

/**
 * Maps the list of nearby places to JSON and back with CoreBaseConverter's gson.
 */
class NearbyPlaceConverter: CoreBaseConverter<List<NearbyPlaceModel>>() {

    @TypeConverter
    fun toString(list: List<NearbyPlaceModel>?): String? {
        return if(list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    fun toList(string: String?): List<NearbyPlaceModel> {
        // A null list written by toString is stored as null and reads back here as an empty
        // mutable list, so readers never get null.
        return if(!string.isNullOrEmpty()) {
            gson.fromJson(string, object : TypeToken<List<NearbyPlaceModel>>(){}.type)
        } else {
            mutableListOf()
        }
    }

}
