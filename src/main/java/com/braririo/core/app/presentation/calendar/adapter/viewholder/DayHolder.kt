/*
 * Renders one in-month day cell. It first works out a selection state from the day and the
 * selection manager, where null stands for a disabled day. It then maps that state to a text
 * colour and a circular background taken from the calendar's settings.
 */
package com.braririo.core.app.presentation.calendar.adapter.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.selection.BaseSelectionManager
import com.braririo.core.app.presentation.calendar.selection.RangeSelectionManager
import com.braririo.core.app.presentation.calendar.selection.RangeSelectionManager.SelectionState
import com.braririo.core.app.presentation.calendar.view.CalendarView

/**
 * A day of the shown month: drawn as disabled, selected (or part of a range), today or plain.
 */
class DayHolder(itemView: View, calendarView: CalendarView) :
    BaseDayHolder(itemView, calendarView) {

    /**
     * The view is looked up once, when the holder is created, and reused for every bind.
     */
    private val tvDay: TextView = itemView.findViewById(R.id.tvDay)

    fun bind(day: Day, selectionManager: BaseSelectionManager) {
        val settings = calendarView.settingsManager
        tvDay.text = day.dayNumber.toString()

        // Disabled is checked first, so a disabled day never shows as selected. Only a
        // RangeSelectionManager reports START, END or MIDDLE. Other managers give START_END_SAME
        // for a selected day, so it is drawn like a one-day range.
        val state = when {
            day.isDisabled() -> null
            selectionManager is RangeSelectionManager -> selectionManager.getSelectionState(day)
            selectionManager.isDaySelected(day) -> SelectionState.START_END_SAME
            else -> SelectionState.NONE
        }

        val (textColor, backgroundColor) = when (state) {
            null -> settings.disabledDayTextColor to settings.disabledDayBackgroundColor
            // Today, when selected, gets its own text colour but the same background as other
            // selected days.
            SelectionState.START_END_SAME ->
                (if (day.isCurrent) settings.currentDaySelectedTextColor else settings.selectedDayTextColor) to
                    settings.selectedDayBackgroundColor
            SelectionState.START -> settings.selectedDayStartTextColor to settings.selectedDayBackgroundStartColor
            SelectionState.END -> settings.selectedDayEndTextColor to settings.selectedDayBackgroundEndColor
            SelectionState.MIDDLE -> settings.connectedDayTextColor to settings.connectedDayBackgroundColor
            // Today's colour beats the weekend colour. Weekends are coloured only when
            // highlightWeekends is on. An unselected day gets a transparent circle.
            SelectionState.NONE -> when {
                day.isCurrent -> settings.currentDayTextColor
                settings.highlightWeekends && day.isWeekend -> settings.weekendDayTextColor
                else -> settings.dayTextColor
            } to Color.TRANSPARENT
        }
        tvDay.setTextColor(textColor)
        // A new oval drawable is made on every bind, even for the transparent case.
        tvDay.background = circle(backgroundColor)
    }
}
