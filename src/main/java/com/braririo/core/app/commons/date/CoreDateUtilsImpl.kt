/*
 * Implements CoreDateUtils with Joda-Time and SimpleDateFormat, and adds extension helpers for
 * dates, times, millis and strings. Text output mostly takes its locale from
 * coreLanguageUtils.getCurrentLocale(). Day boundaries come from the JVM default zone in some
 * methods and from UTC in others, so near midnight the two groups can land on different calendar
 * days. The SimpleDateFormat getters return shared instances built once in the companion, and the
 * top-level functions are stateless wrappers over Joda's field and period arithmetic.
 */
package com.braririo.core.app.commons.date

import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.date.CoreDateUtils.Companion.DD_MM_YYYY_FORMAT
import com.braririo.core.app.commons.date.CoreDateUtils.Companion.EEEE_DD_MMMM_YYYY_FORMAT
import com.braririo.core.app.commons.date.CoreDateUtils.Companion.HH_MM_FORMAT
import com.braririo.core.app.commons.date.CoreDateUtils.Companion.MMM_YYYY_FORMAT
import com.braririo.core.app.commons.date.CoreDateUtils.Companion.MMM_YY_FORMAT
import com.braririo.core.app.commons.date.CoreDateUtils.Companion.YYYY_MM_DD_FORMAT
import com.braririo.core.app.commons.date.CoreDateUtils.Companion.YYYY_MM_DD_T_HH_MM_SS_FORMAT

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import com.braririo.core.CoreManager
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Interval
import org.joda.time.LocalTime
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Years

/**
 * Open so subclasses can override single operations; it holds no instance state, because the
 * shared formatters live in the companion.
 */
open class CoreDateUtilsImpl : CoreDateUtils {

  /**
   * Only the calendar's instant is used, so its own time zone is ignored and the new formatter
   * renders the day in the default zone as dd-MM-yyyy.
   */
  override fun getFullDateFormat(calendar: Calendar): String {
    return SimpleDateFormat(DD_MM_YYYY_FORMAT, coreLanguageUtils.getCurrentLocale()).format(calendar.time)
  }

  override fun getFullDateFormat(localDate: LocalDate): String {
    return localDate.toString(DD_MM_YYYY_FORMAT, coreLanguageUtils.getCurrentLocale())
  }

  override fun getDbDateFormat(localDate: LocalDate): String {
    return localDate.toString(YYYY_MM_DD_FORMAT, coreLanguageUtils.getCurrentLocale())
  }

  /**
   * DateTime(millis) is in the default zone, so this is the first instant of that local day; if a
   * DST change skips midnight, Joda uses the earliest valid time instead.
   */
  override fun withZeroMillisDayCurrentZone(millis: Long): DateTime {
    return DateTime(millis)
        .withTimeAtStartOfDay()
  }

  override fun withZeroMillisDayCurrentZone(localDate: LocalDate): DateTime {
    return localDate.toDateTimeAtStartOfDay(DateTimeZone.getDefault())
  }

  override fun nowCurrentZoneZeroMillisDay(): DateTime {
    return DateTime.now().withTimeAtStartOfDay()
  }

  override fun transform(localDate: LocalDate, pattern: String): String {
    return localDate.toString(pattern, coreLanguageUtils.getCurrentLocale())
  }

  @Deprecated(
      "Use getMillisWithCurrentZone(localDate: LocalDate)",
      ReplaceWith("getMillisWithCurrentZone(localDate)")
  )
  /**
   * Gives the UTC start of the date as epoch millis; the date one day after the epoch gives
   * 86_400_000 whatever the device's zone.
   */
  override fun getMillisZoneUTC(localDate: LocalDate): Long {
    return LocalDate(localDate, DateTimeZone.UTC).toDateTimeAtStartOfDay(DateTimeZone.UTC).millis
  }

  override fun getMillisWithCurrentZone(localDate: LocalDate): Long {
    return LocalDate(localDate, DateTimeZone.getDefault()).toDateTimeAtStartOfDay(DateTimeZone.getDefault()).millis
  }

  /**
   * Today's date in UTC, which near midnight can be a day ahead of or behind the default-zone day
   * used by withZeroMillisDayCurrentZone.
   */
  override fun nowLocalDate() = LocalDate(DateTimeZone.UTC)

  /**
   * Both millis are floored to the start of their default-zone day, and DateTime equality then
   * compares instant and zone, so 09:00 and 23:59 of one local day match while 23:59 and 00:01 the
   * next day do not.
   */
  override fun isSameDay(millis1: Long, millis2: Long): Boolean {
    val date1 = withZeroMillisDayCurrentZone(millis1)
    val date2 = withZeroMillisDayCurrentZone(millis2)

    return date1 == date2
  }

  /**
   * Each call returns the single companion instance, so if one caller changes its zone or
   * lenience, every other caller sees the change.
   */
  override fun isoDateFormat(): SimpleDateFormat {
    return ISO_DATE_FORMAT
  }

  override fun monthDateFormat(): SimpleDateFormat {
    return MONTH_DATE_FORMAT
  }

  override fun fullDateFormat(): SimpleDateFormat {
    return FULL_DATE_FORMAT
  }

  override fun timeDateFormat(): SimpleDateFormat {
    return TIME_DATE_FORMAT
  }

  override fun monthYearDateFormat() = MONTH_YEAR_FORMAT

  override fun dayMonthLettersYearDateFormat() = DD_MMM_YYYY_FORMAT

  /**
   * Takes the UTC calendar date of the instant, so 86_399_999 gives the epoch day and 86_400_000
   * gives the next one.
   */
  override fun withZeroMillisDayLocalDate(millis: Long): LocalDate {
    return LocalDate(millis, DateTimeZone.UTC)
  }

  /**
   * Gives the same UTC date as withZeroMillisDayLocalDate, kept as a LocalDateTime with the time
   * set to 00:00:00.000.
   */
  override fun withZeroMillisDayLocalDateTime(millis: Long): LocalDateTime {
    return LocalDateTime(millis, DateTimeZone.UTC)
        .withMillisOfDay(0)
  }

  /**
   * The local date-time is read as UTC wall time before it is compared with the current instant;
   * isBeforeNow does the same.
   */
  override fun isAfterNow(localDateTime: LocalDateTime): Boolean =
      localDateTime.toDateTime(DateTimeZone.UTC).isAfterNow

  override fun isBeforeNow(localDateTime: LocalDateTime): Boolean =
      localDateTime.toDateTime(DateTimeZone.UTC).isBeforeNow

  /**
   * Parses yyyy-MM-dd in the default zone and prints weekday, day, full month and year in the JVM
   * default locale, not the coreLanguageUtils locale; text that does not match the pattern throws
   * IllegalArgumentException.
   */
  override fun formatDateFromText(dateText: String): String {
    return DateTimeFormat.forPattern(YYYY_MM_DD_FORMAT)
        .parseDateTime(dateText)
        .toString(EEEE_DD_MMMM_YYYY_FORMAT)
  }

  companion object {

    /**
     * Each formatter is built once when the class is initialised, so it keeps the locale and
     * default zone of that moment; only this one is fixed to UTC.
     */
    private val ISO_DATE_FORMAT = SimpleDateFormat(YYYY_MM_DD_T_HH_MM_SS_FORMAT, coreLanguageUtils.getCurrentLocale()).apply {
      timeZone = CoreDateUtils.TIMEZONE_UTC
    }

    private val MONTH_DATE_FORMAT = SimpleDateFormat(MMM_YYYY_FORMAT, coreLanguageUtils.getCurrentLocale()).apply {
      timeZone = TimeZone.getDefault()
    }

    private val FULL_DATE_FORMAT = SimpleDateFormat(DD_MM_YYYY_FORMAT, coreLanguageUtils.getCurrentLocale()).apply {
      timeZone = TimeZone.getDefault()
    }

    private val TIME_DATE_FORMAT = SimpleDateFormat(HH_MM_FORMAT, coreLanguageUtils.getCurrentLocale()).apply {
      timeZone = TimeZone.getDefault()
    }

    private val MONTH_YEAR_FORMAT = SimpleDateFormat(MMM_YY_FORMAT, coreLanguageUtils.getCurrentLocale()).apply {
      timeZone = TimeZone.getDefault()
    }

    private val DD_MMM_YYYY_FORMAT = SimpleDateFormat(CoreDateUtils.DD_MMM_YYYY_FORMAT, coreLanguageUtils.getCurrentLocale()).apply {
      timeZone = TimeZone.getDefault()
    }

    /**
     * Setting the zone does not move the instant, so the returned Date is the current moment, the
     * same as Date().
     */
    fun getUtcNow(): Date {
      return with(Calendar.getInstance(coreLanguageUtils.getCurrentLocale())) {
        timeZone = TimeZone.getTimeZone("UTC")
        time
      }
    }
  }
}

fun LocalDate.formatDateText(pattern: String = CoreDateUtils.DD_MM_YYYY_FORMAT): String {
    return toString(pattern, coreLanguageUtils.getCurrentLocale())
}

fun LocalDateTime.formatTimeText(pattern: String = CoreDateUtils.HH_MM_FORMAT): String {
    return toString(pattern, coreLanguageUtils.getCurrentLocale())
}

fun LocalTime.formatTimeText(pattern: String = CoreDateUtils.HH_MM_FORMAT): String {
    return toString(pattern, coreLanguageUtils.getCurrentLocale())
}

/**
 * Uses the JVM default locale rather than the coreLanguageUtils locale, so month and day names
 * follow the device setting.
 */
fun LocalDate.formatApi(pattern: String): String {
    return toString(pattern)
}

/**
 * The millis are read in the default zone before the first day of that month is taken.
 */
fun Long.getFirstDayOfMonth(): LocalDate {
    return LocalDate(this).getFirstDayOfMonth()
}

fun LocalDate.getFirstDayOfMonth(): LocalDate {
    return dayOfMonth().withMinimumValue()
}

fun Long.getFirstDayOfWeek(): LocalDate {
    return LocalDate(this).getFirstDayOfWeek()
}

/**
 * In Joda's ISO chronology the lowest day of week is Monday, and the highest, used by
 * getLastDayOfWeek, is Sunday.
 */
fun LocalDate.getFirstDayOfWeek(): LocalDate {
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

/**
 * Both dates become default-zone midnights and are compared as instants, so the result matches
 * plain date equality.
 */
fun LocalDate.isSameDayThat(anotherLocalDate: LocalDate): Boolean {
    return toDateTimeAtStartOfDay().isEqual(anotherLocalDate.toDateTimeAtStartOfDay())
}

fun Long.toLocalDate(): LocalDate {
    return LocalDate(this)
}

/**
 * Counts whole days only and truncates, so an interval of 47 hours gives 1.
 */
fun Interval.daysBetween(): Int {
    return Days.daysBetween(start, end).days
}

fun LocalDate.getMillis(): Long {
    return toDateTimeAtStartOfDay().millis
}

/**
 * The date is taken in this DateTime's own zone, but the result is midnight in the default zone.
 */
fun DateTime.toStartToDay(): DateTime {
    return toLocalDate().toDateTimeAtStartOfDay()
}

/**
 * Gives the same result as getMillis: the default-zone midnight of the date.
 */
fun LocalDate.toMillis(): Long {
    return toDateTimeAtStartOfDay().millis
}

fun LocalDate.daysBetween(anotherDate: LocalDate): Int {
    return Days.daysBetween(this, anotherDate).days
}

// Convertir String a LocalDate

fun String.toLocalDate(pattern: String): LocalDate? {
    // Any failure, such as text that does not match the pattern, goes to
    // CoreManager.crashlytics.recordException and becomes a null result.
    return try {
        DateTimeFormat.forPattern(pattern).parseDateTime(this).toLocalDate()
    } catch (e: Exception) {
        CoreManager.crashlytics.recordException(e)
        null
    }
}

/**
 * The pattern is used only for parsing; the output is DateTime.toString()'s full ISO-8601 form
 * with time and offset.
 */
fun String.formatDateText(pattern: String): String {
    return DateTimeFormat.forPattern(pattern).parseDateTime(this).toString()
}

/**
 * Each diff is signed and truncated toward zero: if dt2 is earlier than dt1 the count is negative,
 * and two times 90 minutes apart give a diffHours of 1.
 */
fun diffMinutes(dt1: DateTime, dt2: DateTime): Int {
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
