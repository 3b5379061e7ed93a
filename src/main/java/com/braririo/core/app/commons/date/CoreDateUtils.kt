/*
 * Declares the date operations the app works with, built on Joda-Time types, plus shared
 * constants. Day-level methods reduce millis or dates to the start of a day, some in the device's
 * default zone and some in UTC, and the formatting methods render dates with fixed patterns. The
 * companion re-exposes each CoreDateFormats pattern as a plain string so callers and
 * implementations can import it directly.
 */
package com.braririo.core.app.commons.date

import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * This interface contains the methods available to work with dates.
 */
interface CoreDateUtils {

    /**
     * Both overloads give the first instant of the day in the default time zone, so their results
     * can be compared with equals.
     */
    fun withZeroMillisDayCurrentZone(millis: Long): DateTime
    fun withZeroMillisDayCurrentZone(localDate: LocalDate): DateTime
    fun nowCurrentZoneZeroMillisDay(): DateTime
    @Deprecated(
        "Use getMillisWithCurrentZone(localDate: LocalDate)",
        ReplaceWith("getMillisWithCurrentZone(localDate)")
    )
    /**
     * The replacement uses the default zone instead of UTC, so for the same date the two results
     * can differ by the zone's offset.
     */
    fun getMillisZoneUTC(localDate: LocalDate): Long
    fun getMillisWithCurrentZone(localDate: LocalDate): Long
    fun nowLocalDate(): LocalDate
    fun isSameDay(millis1: Long, millis2: Long): Boolean
    fun withZeroMillisDayLocalDate(millis: Long): LocalDate
    fun withZeroMillisDayLocalDateTime(millis: Long): LocalDateTime
    fun isAfterNow(localDateTime: LocalDateTime): Boolean
    fun isBeforeNow(localDateTime: LocalDateTime): Boolean

    fun formatDateFromText(dateText: String): String
    fun getFullDateFormat(calendar: Calendar): String
    fun getFullDateFormat(localDate: LocalDate): String
    fun getDbDateFormat(localDate: LocalDate): String
    /**
     * These return ready-built formatters; an implementation may return the same instance on every
     * call.
     */
    fun isoDateFormat(): DateFormat
    fun monthDateFormat(): DateFormat
    fun fullDateFormat(): DateFormat
    fun timeDateFormat(): DateFormat
    fun monthYearDateFormat(): DateFormat
    fun dayMonthLettersYearDateFormat(): DateFormat
    fun transform(localDate: LocalDate, pattern: String): String

    companion object {
        val TIMEZONE_UTC: TimeZone = TimeZone.getTimeZone("UTC")

        val YYYY_MM_DD_FORMAT = CoreDateFormats.YYYY_MM_DD_FORMAT.value
        val DD_MM_YYYY_FORMAT = CoreDateFormats.DD_MM_YYYY_FORMAT.value
        val DD_MMM_YYYY_FORMAT = CoreDateFormats.DD_MMM_YYYY_FORMAT.value
        val DD_MMMM_YYYY_FORMAT = CoreDateFormats.DD_MMMM_YYYY_FORMAT.value
        val YYYY_MM_DD_T_HH_MM_SS_FORMAT = CoreDateFormats.YYYY_MM_DD_T_HH_MM_SS_FORMAT.value
        val YYYY_MM_DD_HH_MM_SS_FORMAT = CoreDateFormats.YYYY_MM_DD_HH_MM_SS_FORMAT.value
        val EEEE_DD_MMMM_YYYY_FORMAT = CoreDateFormats.EEEE_DD_MMMM_YYYY_FORMAT.value
        val HH_MM_FORMAT = CoreDateFormats.HH_MM_FORMAT.value
        val MMM_YYYY_FORMAT = CoreDateFormats.MMM_YYYY_FORMAT.value
        val MMM_YY_FORMAT = CoreDateFormats.MMM_YY_FORMAT.value
    }
}
