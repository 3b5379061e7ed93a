package com.braririo.core.modules.bookings.modify_booking.data.models

import com.braririo.core.app.commons.coreDateUtils
import com.braririo.core.app.data.models.CoreBaseModel
import com.braririo.core.app.presentation.calendar.model.Day
import org.joda.time.LocalDate
import java.util.ArrayList
import java.util.HashMap

class OldCoreBookingCalendarModel(
    private var dateMap: Map<Int, Map<Int, Map<LocalDate, List<String>>>> = emptyMap(),
    var allDaysMillis: List<Long> = emptyList()
) : CoreBaseModel() {

    fun getHours(day: Day): List<String> {
        val localDate = day.localDate
        return dateMap[day.yearNumber]?.get(day.monthNumber)?.get(localDate) ?: emptyList()
    }

    fun getHours(date: LocalDate): List<String> {
        return dateMap[date.year]?.get(date.monthOfYear)?.get(date) ?: emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    fun addIfNotExists(date: LocalDate, hour: String?) {
        // A date that already has hours is left untouched, so a second hour for the same day is
        // dropped. A day added with a null hour keeps an empty list, so a later call for that date
        // adds again.
        if (getHours(date).isEmpty()) {
            val yearMap = dateMap[date.year] ?: HashMap()
            val monthMap = yearMap[date.monthOfYear] ?: HashMap()
            val listHours = monthMap[date]?.toMutableList() ?: ArrayList()
            hour?.let { listHours.add(it) }
            // Rebuild the nested maps with the new day, keeping each level sorted by key
            val sortedMonthMap =
                (monthMap + mapOf(date to listHours.toList())).toSortedMap() as Map<LocalDate, List<String>>
            val newYearMap =
                yearMap + mapOf(date.monthOfYear to sortedMonthMap.toSortedMap() as Map<LocalDate, List<String>>)
            dateMap = dateMap + mapOf(date.year to newYearMap.toSortedMap())
            // One millis entry is added per new day, kept in step with the days added to dateMap,
            // at the device zone's midnight as the Gson adapter gives the other days.
            allDaysMillis = allDaysMillis + coreDateUtils.getMillisWithCurrentZone(date)
        }
    }
}
