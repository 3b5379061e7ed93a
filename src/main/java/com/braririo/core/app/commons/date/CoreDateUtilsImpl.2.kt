package com.braririo.core.app.commons.date

import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreLanguageUtils
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

fun LocalDate.formatDateText(pattern: String = CoreDateUtils.DD_MM_YYYY_FORMAT): String {
    return toString(pattern, coreLanguageUtils.getCurrentLocale())
}

fun LocalDateTime.formatTimeText(pattern: String = CoreDateUtils.HH_MM_FORMAT): String {
    return toString(pattern, coreLanguageUtils.getCurrentLocale())
}

fun LocalTime.formatTimeText(pattern: String = CoreDateUtils.HH_MM_FORMAT): String {
    return toString(pattern, coreLanguageUtils.getCurrentLocale())
}

fun LocalDate.formatApi(pattern: String): String {
    // Uses the default locale rather than the app locale, so output sent to the API does not
    // change with language.
    return toString(pattern)
}

fun Long.getFirstDayOfMonth(): LocalDate {
    return LocalDate(this).getFirstDayOfMonth()
}

fun LocalDate.getFirstDayOfMonth(): LocalDate {
    return dayOfMonth().withMinimumValue()
}

fun Long.getFirstDayOfWeek(): LocalDate {
    return LocalDate(this).getFirstDayOfWeek()
}

fun LocalDate.getFirstDayOfWeek(): LocalDate {
    // ISO weeks are used, so the minimum day is Monday and the maximum is Sunday whatever the
    // locale.
    return dayOfWeek().withMinimumValue()
}

fun DateTime.getFirstDayOfMonth(): DateTime {
    return dayOfMonth().withMinimumValue()
}

fun LocalDate.getLastDayOfMonth(): LocalDate {
    return dayOfMonth().withMaximumValue()
}

fun DateTime.getLastDayOfMonth(): DateTime {
    return dayOfMonth().withMaximumValue()
}

fun LocalDate.getLastDayOfWeek(): LocalDate {
    return dayOfWeek().withMaximumValue()
}

fun LocalDate.isSameDayThat(anotherLocalDate: LocalDate): Boolean {
    // Compares both dates at start of day in the default zone, so the result depends only on the
    // calendar date.
    return toDateTimeAtStartOfDay().isEqual(anotherLocalDate.toDateTimeAtStartOfDay())
}

fun Long.toLocalDate(): LocalDate {
    return LocalDate(this)
}

fun Interval.daysBetween(): Int {
    // Counts whole days only; an interval of 47 hours gives 1.
    return Days.daysBetween(start, end).days
}

fun LocalDate.getMillis(): Long {
    return toDateTimeAtStartOfDay().millis
}

fun DateTime.toStartToDay(): DateTime {
    return toLocalDate().toDateTimeAtStartOfDay()
}

fun LocalDate.toMillis(): Long {
    return toDateTimeAtStartOfDay().millis
}

fun LocalDate.daysBetween(anotherDate: LocalDate): Int {
    return Days.daysBetween(this, anotherDate).days
}

// Convertir String a LocalDate

fun String.toLocalDate(pattern: String): LocalDate? {
    // Returns null for text that does not match the pattern; any exception from parsing is
    // reported to crashlytics first, so callers never see it thrown.
    return try {
        DateTimeFormat.forPattern(pattern).parseDateTime(this).toLocalDate()
    } catch (e: Exception) {
        CoreManager.crashlytics.recordException(e)
        null
    }
}

fun String.formatDateText(pattern: String): String {
    // Unlike toLocalDate(pattern), this throws when the text does not match, and the result is the
    // ISO form of the parsed DateTime, not text in the given pattern.
    return DateTimeFormat.forPattern(pattern).parseDateTime(this).toString()
}

fun diffMinutes(dt1: DateTime, dt2: DateTime): Int {
    // These helpers truncate toward zero and go negative when dt2 is earlier than dt1.
    return Minutes.minutesBetween(dt1, dt2).minutes
}

fun diffHours(dt1: DateTime, dt2: DateTime): Int {
    return Hours.hoursBetween(dt1, dt2).hours
}

fun diffDays(dt1: DateTime, dt2: DateTime): Int {
    return Days.daysBetween(dt1, dt2).days
}

fun diffMonths(dt1: DateTime, dt2: DateTime): Int {
    return Months.monthsBetween(dt1, dt2).months
}

fun diffYears(dt1: DateTime, dt2: DateTime): Int {
    return Years.yearsBetween(dt1, dt2).years
}
