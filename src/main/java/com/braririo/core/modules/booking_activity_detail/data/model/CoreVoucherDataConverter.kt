/*
 * Room converter that stores a VoucherDataModel list as one JSON string, using the inherited gson.
 */
package com.braririo.core.modules.booking_activity_detail.data.model

import android.text.TextUtils
import androidx.room.TypeConverter
import com.braririo.core.app.data.db.converters.CoreBaseConverter
import com.google.gson.reflect.TypeToken

class CoreVoucherDataConverter : CoreBaseConverter<VoucherDataModel>() {
    @TypeConverter
    fun toString(list: List<VoucherDataModel>?): String {
        // Null or empty lists become an empty string.
        return if (list?.isNotEmpty() == true) gson.toJson(list) else ""
    }

    @TypeConverter
    fun toModel(string: String?): List<VoucherDataModel> {
        // The TypeToken keeps the generic element type, so Gson builds VoucherDataModel items.
        val type = object : TypeToken<List<VoucherDataModel?>?>() {}.type
        // Null or empty text reads back as an empty list.
        return if (TextUtils.isEmpty(string)) emptyList() else gson.fromJson(string!!, type)
    }
}
