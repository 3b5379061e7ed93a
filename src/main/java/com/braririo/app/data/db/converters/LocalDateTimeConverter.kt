/*
 * Stores Joda LocalDateTime values as text in the CoreDateUtils pattern, using a UTC formatter.
 * Null is written as an empty string, and empty text reads back as null.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.core.app.commons.date.CoreDateUtils
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

class LocalDateTimeConverter {

    private val dateFormat = DateTimeFormat
        .forPattern(CoreDateUtils.YYYY_MM_DD_T_HH_MM_SS_FORMAT)
        .withZoneUTC()

    @TypeConverter
    fun toLocalDateTime(value: String?): LocalDateTime? {
        // The parsed value passes through java.util.Date before it becomes a LocalDateTime again.
        return value?.takeIf { it.isNotEmpty() }?.let { LocalDateTime(dateFormat.parseLocalDateTime(it).toDate()) }
    }

    @TypeConverter
    fun toDateString(value: LocalDateTime?): String {
        return value?.toString(dateFormat) ?: ""
    }

}
