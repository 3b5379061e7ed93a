/*
 * Room type converter that stores LocalDateTime as text in a CoreDateUtils pattern, using a
 * formatter zoned to UTC. Null or empty text reads back as null. A null value is written as an
 * empty string, so null survives a round trip.
 */
package com.braririo.core.app.data.db.converters.dates

import androidx.room.TypeConverter

import com.braririo.core.app.commons.date.CoreDateUtils

import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class CoreLocalDateTimeConverter {
    private val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern(CoreDateUtils.YYYY_MM_DD_T_HH_MM_SS_FORMAT).withZoneUTC()

    @TypeConverter
    fun toLocalDateTime(value: String?): LocalDateTime? {
        return if(!value.isNullOrEmpty())
            // The parsed value goes through a java.util.Date before it becomes a LocalDateTime
            // again.
            LocalDateTime(dateFormat.parseLocalDateTime(value).toDate())
        else null
    }

    @TypeConverter
    fun toDateString(value: LocalDateTime?): String {
        return value?.toString(dateFormat) ?: ""
    }
}
