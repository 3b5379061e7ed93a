/*
 * Room type converter that stores LocalDate as text in a CoreDateUtils date-only pattern, using a
 * formatter zoned to UTC. Null or empty text reads back as null, and a null date is written as an
 * empty string.
 */
package com.braririo.core.app.data.db.converters.dates

import androidx.room.TypeConverter

import com.braririo.core.app.commons.date.CoreDateUtils

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class LocalDateConverter {
    private val dateFormat: DateTimeFormatter = DateTimeFormat.forPattern(CoreDateUtils.YYYY_MM_DD_FORMAT).withZoneUTC()

    @TypeConverter
    fun toLocalDate(value: String?): LocalDate? {
        return if(value != null && value.isNotEmpty())
            // The parsed date goes through a java.util.Date before it becomes a LocalDate again.
            LocalDate(dateFormat.parseLocalDate(value).toDate())
        else null
    }

    @TypeConverter
    fun toDateString(value: LocalDate?): String {
        return value?.toString(dateFormat) ?: ""
    }
}
