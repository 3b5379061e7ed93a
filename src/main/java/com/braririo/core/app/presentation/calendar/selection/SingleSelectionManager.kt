package com.braririo.core.app.presentation.calendar.selection

import com.braririo.core.app.presentation.calendar.model.Day
import org.joda.time.LocalDate

/**
 * One selected day at most; a tap moves the selection to the tapped day.
 */
class SingleSelectionManager(listener: SelectionListener, initialDay: LocalDate? = null) :
    BaseSelectionManager(listener) {

    private var selectedDate: LocalDate? = initialDay

    /**
     * Tapping the selected day again keeps it selected, so this manager never clears its
     * selection.
     */
    override fun toggleDay(day: Day) {
        selectedDate = day.localDate
        listener.onDaySelected(day)
    }

    override fun isDaySelected(day: Day): Boolean = day.localDate == selectedDate
}
