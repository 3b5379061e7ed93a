package com.braririo.core.app.presentation.calendar.model

import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

/**
 * One cell of the calendar grid. The flags are set by the calendar view from its settings each
 * time the days are (re)built.
 */
class Day(val localDate: LocalDate) {

    /**
     * The date of these millis in the device zone. The time of day is dropped.
     */
    constructor(millis: Long) : this(LocalDate(millis))

    val yearNumber: Int
        get() = localDate.year

    /** 1-based, as in Joda: January is 1. */
    val monthNumber: Int
        get() = localDate.monthOfYear

    val dayNumber: Int
        get() = localDate.dayOfMonth

    /**
     * Always Saturday and Sunday, whatever the settings' first day of the week.
     */
    val isWeekend: Boolean
        get() = localDate.dayOfWeek == DateTimeConstants.SATURDAY ||
            localDate.dayOfWeek == DateTimeConstants.SUNDAY

    /** False for the leading and trailing days of the neighbouring months. */
    var belongToMonth: Boolean = true

    var isCurrent: Boolean = false

    private var disabled: Boolean = false

    fun isDisabled(): Boolean = disabled

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    /**
     * Equal by date alone, so the flags don't count. A padding day equals the Day of the same date
     * in its own month.
     */
    override fun equals(other: Any?): Boolean = other is Day && other.localDate == localDate

    override fun hashCode(): Int = localDate.hashCode()

    override fun toString(): String = localDate.toString()
}
