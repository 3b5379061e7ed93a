package com.braririo.core.app.presentation.calendar.settings

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

/**
 * Everything a CalendarView is built with: the selectable range, the days that start disabled,
 * how days are selected and the colours of each kind of cell. Dates are millis of the day's
 * start; they are compared as dates in the device zone.
 */
class CalendarViewSettingsManager(
    /** Day selected when the calendar opens; NO_DAY for none. */
    val selectedDay: Long = NO_DAY,
    val minDate: Long = NO_DAY,
    val maxDate: Long = NO_DAY,
    /** Day drawn as today. */
    val currentDay: Long = System.currentTimeMillis(),
    /** Day whose month is shown first; NO_DAY for the selected day's month, else today's. */
    val shownDay: Long = NO_DAY,
    disabledDays: Set<Long> = emptySet(),
    /** Days before currentDay can't be picked. */
    val disablePastDays: Boolean = false,
    val calendarBackgroundColor: Int = Color.WHITE,
    val monthTextColor: Int = Color.BLACK,
    val otherDayTextColor: Int = Color.TRANSPARENT,
    val dayTextColor: Int = Color.BLACK,
    val weekendDayTextColor: Int = Color.BLACK,
    val disabledDayBackgroundColor: Int = Color.TRANSPARENT,
    val disabledDayTextColor: Int = Color.LTGRAY,
    /** Background of the days between the two ends of a range. */
    val connectedDayBackgroundColor: Int = Color.LTGRAY,
    val selectedDayBackgroundColor: Int = Color.DKGRAY,
    val selectedDayBackgroundStartColor: Int = selectedDayBackgroundColor,
    val selectedDayBackgroundEndColor: Int = selectedDayBackgroundColor,
    val selectedDayTextColor: Int = Color.WHITE,
    val selectedDayStartTextColor: Int = selectedDayTextColor,
    val selectedDayEndTextColor: Int = selectedDayTextColor,
    val connectedDayTextColor: Int = Color.WHITE,
    val currentDaySelectedTextColor: Int = selectedDayTextColor,
    val weekDayTitleTextColor: Int = Color.GRAY,
    val currentDayTextColor: Int = Color.BLACK,
    /** RecyclerView.HORIZONTAL pages month by month, RecyclerView.VERTICAL scrolls a list. */
    val calendarOrientation: Int = RecyclerView.HORIZONTAL,
    val selectionType: Int = SINGLE,
    val firstDayOfWeekMonday: Boolean = false,
    /** Weekend days get weekendDayTextColor. */
    val highlightWeekends: Boolean = false
) {

    companion object {
        /**
         * Marks an unset date, so a date of exactly -1 millis reads as unset.
         */
        const val NO_DAY = -1L

        /**
         * Values of selectionType. Any other value gives single selection.
         */
        const val SINGLE = 0
        const val MULTIPLE = 1
        const val RANGE = 2
    }

    /**
     * Kept as dates, so millis at any time of a day match that day. The map builds a new set, so
     * changes here leave the caller's set untouched.
     */
    private val disabledDates: MutableSet<LocalDate> = disabledDays.map { LocalDate(it) }.toMutableSet()

    /**
     * Joda numbers Monday 1 to Sunday 7. The week arithmetic in CalendarView.buildDays relies on
     * these numbers.
     */
    val firstDayOfWeek: Int
        get() = if (firstDayOfWeekMonday) DateTimeConstants.MONDAY else DateTimeConstants.SUNDAY

    val minLocalDate: LocalDate?
        get() = if (minDate == NO_DAY) null else LocalDate(minDate)

    val maxLocalDate: LocalDate?
        get() = if (maxDate == NO_DAY) null else LocalDate(maxDate)

    /**
     * currentDay is fixed when the settings are created, so "today" doesn't move at midnight.
     */
    val currentLocalDate: LocalDate
        get() = LocalDate(currentDay)

    val selectedLocalDate: LocalDate?
        get() = if (selectedDay == NO_DAY) null else LocalDate(selectedDay)

    /**
     * Order of choice: shownDay, then the selected day, then today.
     */
    val shownLocalDate: LocalDate
        get() = if (shownDay == NO_DAY) selectedLocalDate ?: currentLocalDate else LocalDate(shownDay)

    /**
     * A date is disabled when it is in the list, before min, after max, or before today with
     * disablePastDays on. Min, max and today are themselves enabled.
     */
    fun isDayDisabled(date: LocalDate): Boolean {
        val min = minLocalDate
        val max = maxLocalDate
        return date in disabledDates ||
            (min != null && date.isBefore(min)) ||
            (max != null && date.isAfter(max)) ||
            (disablePastDays && date.isBefore(currentLocalDate))
    }

    fun addDisabledDays(days: List<Long>) {
        disabledDates.addAll(days.map { LocalDate(it) })
    }

    /**
     * Only the list changes. A day before min, after max or in the past stays disabled.
     */
    fun removeDisabledDays(days: List<Long>) {
        disabledDates.removeAll(days.map { LocalDate(it) }.toSet())
    }
}
