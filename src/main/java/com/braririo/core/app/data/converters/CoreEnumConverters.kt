/*
 * Room type converters that store the two enum types as their value strings and read them back,
 * turning any stored string with no matching constant into NOT_SELECTED.
 */
package com.braririo.core.app.data.converters

import androidx.room.TypeConverter
import com.braririo.core.app.data.db.converters.CoreBaseConverter
import com.braririo.core.modules.edit_billing.data.CoreBillingDataType
import com.braririo.core.modules.edit_billing.data.CoreDocumentType

class CoreEnumConverters : CoreBaseConverter<Any?>() {

    @TypeConverter
    fun fromBillingDataTypeToString(type: CoreBillingDataType): String {
        return type.value
    }

    @TypeConverter
    fun fromStringToBillingDataType(value: String): CoreBillingDataType {
        // This is a linear scan over all constants, so if two constants share a value, the first
        // one declared wins.
        return CoreBillingDataType.values().firstOrNull {
            it.value == value
        } ?: CoreBillingDataType.NOT_SELECTED
    }

    @TypeConverter
    fun fromDocumentTypeTypeToString(type: CoreDocumentType): String {
        return type.value
    }

    @TypeConverter
    fun fromStringToCoreDocumentTypeDataType(value: String): CoreDocumentType {
        return CoreDocumentType.values().firstOrNull {
            it.value == value
        } ?: CoreDocumentType.NOT_SELECTED
    }

}
