package com.braririo.core.app.presentation.calendar.selection

import com.braririo.core.app.presentation.calendar.model.Day
import org.joda.time.LocalDate

/**
 * Any number of selected days; a tap adds the day or removes it when it was already selected.
 */
class MultipleSelectionManager(listener: SelectionListener, initialDay: LocalDate? = null) :
    BaseSelectionManager(listener) {

    private val selectedDates = mutableSetOf<LocalDate>().apply { initialDay?.let { add(it) } }

    override fun toggleDay(day: Day) {
        // remove returns false when the date wasn't selected. So one tap adds a day and the next
        // tap on it removes it.
        if (!selectedDates.remove(day.localDate)) {
            selectedDates.add(day.localDate)
        }
        // Called for removals too, not only when a day is added.
        listener.onDaySelected(day)
    }

    override fun isDaySelected(day: Day): Boolean = day.localDate in selectedDates
}
