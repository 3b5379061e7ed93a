/*
 * Converts Date columns to epoch-millisecond Long values and back; a null timestamp reads back as
 * a null Date.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import java.util.Date

object DateConverter {

    @TypeConverter
    @JvmStatic
    fun toDate(timestamp: Long?): Date? {
        return if(timestamp != null) Date(timestamp) else null
    }

    @TypeConverter
    @JvmStatic
    fun toTimestamp(date: Date?): Long = (date ?: Date()).time
}
