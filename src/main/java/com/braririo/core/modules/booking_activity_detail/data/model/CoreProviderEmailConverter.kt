/*
 * Room converter that stores a ProviderEmailsModel list as one JSON string, using the inherited
 * gson.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

import android.text.TextUtils
import androidx.room.TypeConverter
import com.braririo.core.app.data.db.converters.CoreBaseConverter
import com.google.gson.reflect.TypeToken

class CoreProviderEmailConverter : CoreBaseConverter<ProviderEmailsModel>() {
    @TypeConverter
    fun toString(list: ProviderEmailsModel?): String {
        // Null and empty lists both become an empty string.
        return if (list.isNullOrEmpty()) "" else gson.toJson(list)
    }

    @TypeConverter
    fun toModel(string: String?): ProviderEmailsModel? {
        val type = object : TypeToken<ProviderEmailsModel?>() {}.type
        // Unlike the list converters, empty or null text reads back as null.
        return if (TextUtils.isEmpty(string)) null else gson.fromJson(string!!, type)
    }
}
