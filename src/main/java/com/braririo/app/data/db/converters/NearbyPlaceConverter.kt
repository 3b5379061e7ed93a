package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.core.app.data.db.converters.CoreBaseConverter
import com.braririo.modules.guide_pages.domain.models.NearbyPlaceModel
import com.google.gson.reflect.TypeToken

/**
 * Overrides CoreBaseConverter's list mapping for nearby places and uses its gson.
 */
class NearbyPlaceConverter: CoreBaseConverter<List<NearbyPlaceModel>>() {

    @TypeConverter
    override fun toString(list: List<NearbyPlaceModel>?): String? {
        // A null list is stored as a null column, not as an empty JSON array.
        return if(list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    override fun toList(string: String?): List<NearbyPlaceModel> {
        // A null or empty column reads back as an empty list rather than null.
        return if(!string.isNullOrEmpty()) {
            gson.fromJson(string, object : TypeToken<List<NearbyPlaceModel>>(){}.type)
        } else {
            mutableListOf()
        }
    }

}
