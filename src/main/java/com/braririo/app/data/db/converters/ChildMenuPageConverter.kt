/*
 * Stores lists of menu guide page models as JSON text for Room and reads them back. It uses its
 * own gson taken from GsonManager rather than one inherited from a base class.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.app.data.GsonManager
import com.braririo.modules.guide_pages.domain.models.MenuGuidePageModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ChildMenuPageConverter {
    /**
     * GsonManager.gson must already be set when Room builds this converter, because the non-null
     * assertion throws otherwise.
     */
    private var gson: Gson = GsonManager.gson!!

    init {
        gson = GsonManager.gson!!
    }

    @TypeConverter
    fun toString(list: List<MenuGuidePageModel>?): String? {
        return if (list != null) {
            gson.toJson(list)
        } else {
            null
        }
    }

    @TypeConverter
    fun toList(string: String?): List<MenuGuidePageModel> {
        // Null or empty text reads back as an empty list rather than null.
        return if (string != null && string.isNotEmpty()) {
            gson.fromJson(
                string,
                object : TypeToken<List<MenuGuidePageModel>>() {}.type
            )
        } else {
            mutableListOf()
        }
    }
}
