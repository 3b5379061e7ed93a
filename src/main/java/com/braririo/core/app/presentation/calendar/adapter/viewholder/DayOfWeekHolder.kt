package com.braririo.core.app.presentation.calendar.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.view.CalendarView
import java.util.Locale

/**
 * A cell of the header row: the short name of the day's week day.
 */
class DayOfWeekHolder(itemView: View, calendarView: CalendarView) : BaseDayHolder(itemView, calendarView) {

    private val tvDayOfWeek: TextView = itemView.findViewById(R.id.tvDayOfWeek)

    fun bind(day: Day) {
        // "EEE" is the short week-day name in the default locale, such as "Mon" in English, and it
        // is read again on every bind.
        tvDayOfWeek.text = day.localDate.toString("EEE", Locale.getDefault())
        tvDayOfWeek.setTextColor(calendarView.settingsManager.weekDayTitleTextColor)
    }
}
