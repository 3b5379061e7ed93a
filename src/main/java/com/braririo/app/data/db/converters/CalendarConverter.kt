/*
 * Maps Calendar columns to epoch-millisecond Long values and back, building each Calendar it reads
 * from a fresh default instance.
 */
package com.braririo.app.data.db.converters

import androidx.room.TypeConverter
import java.util.Calendar

object CalendarConverter {

    @TypeConverter
    fun toDate(timestamp: Long?): Calendar = Calendar.getInstance().also {
        it.timeInMillis = timestamp!!
    }

    @TypeConverter
    fun toTimestamp(calendar: Calendar?): Long? = calendar?.timeInMillis
}
