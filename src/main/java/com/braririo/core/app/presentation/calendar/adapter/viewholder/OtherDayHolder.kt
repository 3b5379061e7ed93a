package com.braririo.core.app.presentation.calendar.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.view.CalendarView

/**
 * A padding day of the previous or next month; it can't be selected.
 */
class OtherDayHolder(itemView: View, calendarView: CalendarView) : BaseDayHolder(itemView, calendarView) {

    private val tvDay: TextView = itemView.findViewById(R.id.tvDay)

    /**
     * Only the number and otherDayTextColor are set. With the default transparent colour the
     * padding days don't show at all.
     */
    fun bind(day: Day) {
        tvDay.text = day.dayNumber.toString()
        tvDay.setTextColor(calendarView.settingsManager.otherDayTextColor)
    }
}
