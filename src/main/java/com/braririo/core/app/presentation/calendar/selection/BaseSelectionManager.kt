package com.braririo.core.app.presentation.calendar.selection

import com.braririo.core.app.presentation.calendar.model.Day

/**
 * Keeps which days are selected. Every change of the selection and every tap on a disabled day is
 * passed on to the listener (the calendar view).
 */
abstract class BaseSelectionManager(protected val listener: SelectionListener) {

    interface SelectionListener {
        fun onDaySelected(day: Day)
        fun onDayDisabledClicked(day: Day)
    }

    /**
     * Implementations call listener.onDaySelected after every change.
     */
    abstract fun toggleDay(day: Day)

    abstract fun isDaySelected(day: Day): Boolean

    /**
     * The selection stays as it is; only the listener hears of the tap.
     */
    fun onClickDayDisabled(day: Day) {
        listener.onDayDisabledClicked(day)
    }
}
