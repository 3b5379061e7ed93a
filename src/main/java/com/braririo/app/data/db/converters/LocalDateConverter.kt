/*
 * Stores Joda LocalDate values as text in the CoreDateUtils pattern, using a UTC formatter. Null
 * is written as an empty string, and empty text reads back as null.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import com.braririo.core.app.commons.date.CoreDateUtils
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

class LocalDateConverter {

    private val dateFormat = DateTimeFormat
        .forPattern(CoreDateUtils.YYYY_MM_DD_T_HH_MM_SS_FORMAT)
        .withZoneUTC()

    @TypeConverter
    fun toLocalDate(value: String?): LocalDate? {
        return value?.takeIf { it.isNotEmpty() }?.let { LocalDate(dateFormat.parseLocalDate(it).toDate())}
    }

    @TypeConverter
    fun toDateString(value: LocalDate?): String {
        // Each date is written as its midnight date-time, so the time part of the stored text is
        // always midnight.
        return value?.toLocalDateTime(LocalTime.MIDNIGHT)?.toString(dateFormat) ?: ""
    }

}
