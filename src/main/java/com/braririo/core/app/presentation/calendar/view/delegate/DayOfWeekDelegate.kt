/*
 * Inflates and binds the weekday header cells, passing each holder the calendar view set in init;
 * binding just hands the day to the holder and ignores position.
 */
package com.braririo.core.app.presentation.calendar.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.braririo.core.R
import com.braririo.core.app.presentation.calendar.adapter.viewholder.DayOfWeekHolder
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.view.CalendarView

class DayOfWeekDelegate(calendarView: CalendarView) : BaseDelegate() {

    init {
        this.calendarView = calendarView
    }

    fun onCreateDayHolder(parent: ViewGroup, viewType: Int): DayOfWeekHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.view_day_of_week, parent, false)
        // The !! relies on init having assigned calendarView, which it always does here.
        return DayOfWeekHolder(itemView, this.calendarView!!)
    }

    fun onBindDayHolder(day: Day, holder: DayOfWeekHolder, position: Int) {
        holder.bind(day)
    }

}
