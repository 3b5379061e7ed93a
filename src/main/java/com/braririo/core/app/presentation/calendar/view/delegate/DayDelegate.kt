/*
 * Creates and binds day cells, wiring each tap to the month adapter's selection manager. Creation
 * inflates view_day and asserts the calendar view set in init; binding draws the day's selection
 * state, toggles enabled days on tap, reports taps on disabled days to the manager, and picks how
 * much to redraw.
 */
package com.braririo.core.app.presentation.calendar.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.braririo.core.R
import com.braririo.core.app.presentation.calendar.adapter.MonthAdapter
import com.braririo.core.app.presentation.calendar.adapter.viewholder.DayHolder
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.selection.MultipleSelectionManager
import com.braririo.core.app.presentation.calendar.view.CalendarView

class DayDelegate(calendarView: CalendarView, private val monthAdapter: MonthAdapter) :
    BaseDelegate() {

    init {
        this.calendarView = calendarView
    }

    interface Callback {

        fun onClick(day: Day)
    }

    fun onCreateDayHolder(parent: ViewGroup, viewType: Int): DayHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.view_day, parent, false)
        return DayHolder(itemView, this.calendarView!!)
    }

    fun onBindDayHolder(daysAdapter: RecyclerView.Adapter<*>, day: Day, holder: DayHolder, position: Int) {
        // Fails with NullPointerException if the month adapter has no selection manager yet.
        val selectionManager = monthAdapter.selectionManager!!
        holder.bind(day, selectionManager)
        holder.itemView.setOnClickListener {
            if (!day.isDisabled()) {
                selectionManager.toggleDay(day)
                // With multiple selection only the tapped cell changes, so only this position is
                // redrawn; otherwise every month is refreshed.
                if (selectionManager is MultipleSelectionManager) {
                    daysAdapter.notifyItemChanged(position)
                } else {
                    monthAdapter.notifyDataSetChanged()
                }
            } else {
                selectionManager.onClickDayDisabled(day)
            }
        }
    }

}
