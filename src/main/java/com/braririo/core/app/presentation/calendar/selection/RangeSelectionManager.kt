package com.braririo.core.app.presentation.calendar.selection

import com.braririo.core.app.presentation.calendar.model.Day
import org.joda.time.LocalDate

/**
 * A range of days: the first tap sets the start, the second the end (an earlier day becomes the
 * start and the old start the end) and a tap after a complete range starts a new one.
 */
class RangeSelectionManager(listener: SelectionListener) : BaseSelectionManager(listener) {

    enum class SelectionState { START, END, START_END_SAME, MIDDLE, NONE }

    private var start: LocalDate? = null
    private var end: LocalDate? = null

    override fun toggleDay(day: Day) {
        val date = day.localDate
        val currentStart = start
        when {
            // With no start yet, or with a complete range, the tap starts a new range of one day.
            currentStart == null || end != null -> {
                start = date
                end = null
            }
            // A day before the start swaps the roles. For example, start on the 10th and a tap on
            // the 5th give the range 5 to 10. Tapping the start itself again gives a range whose
            // start equals its end.
            date.isBefore(currentStart) -> {
                end = currentStart
                start = date
            }
            else -> end = date
        }
        listener.onDaySelected(day)
    }

    override fun isDaySelected(day: Day): Boolean = getSelectionState(day) != SelectionState.NONE

    fun getSelectionState(day: Day): SelectionState {
        val date = day.localDate
        val currentStart = start ?: return SelectionState.NONE
        val currentEnd = end
        return when {
            // While only the start is set, that day is both ends of the range.
            currentEnd == null -> if (date == currentStart) SelectionState.START_END_SAME else SelectionState.NONE
            date == currentStart && date == currentEnd -> SelectionState.START_END_SAME
            date == currentStart -> SelectionState.START
            date == currentEnd -> SelectionState.END
            // Strictly between the two ends; the ends themselves are matched above.
            date.isAfter(currentStart) && date.isBefore(currentEnd) -> SelectionState.MIDDLE
            else -> SelectionState.NONE
        }
    }
}
