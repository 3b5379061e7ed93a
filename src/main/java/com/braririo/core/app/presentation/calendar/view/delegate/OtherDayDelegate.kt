/*
 * Inflates view_other_day cells and binds them by handing over the day alone. It keeps its own
 * non-null calendar view instead of extending BaseDelegate, so creating a holder needs no null
 * assertion.
 */
package com.braririo.core.app.presentation.calendar.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.braririo.core.R
import com.braririo.core.app.presentation.calendar.adapter.viewholder.OtherDayHolder
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.view.CalendarView

class OtherDayDelegate(private val calendarView: CalendarView) {

    fun onCreateDayHolder(parent: ViewGroup, viewType: Int): OtherDayHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.view_other_day, parent, false)
        return OtherDayHolder(itemView, this.calendarView)
    }

    fun onBindDayHolder(day: Day, holder: OtherDayHolder, position: Int) {
        holder.bind(day)
    }

}
