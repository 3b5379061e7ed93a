/*
 * RecyclerView adapter over a fixed list of months. It creates each month holder with a new
 * DaysAdapter through the MonthDelegate and binds holders by position.
 */
package com.braririo.core.app.presentation.calendar.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.app.presentation.calendar.adapter.viewholder.MonthHolder
import com.braririo.core.app.presentation.calendar.model.Month
import com.braririo.core.app.presentation.calendar.selection.BaseSelectionManager
import com.braririo.core.app.presentation.calendar.view.CalendarView
import com.braririo.core.app.presentation.calendar.view.delegate.MonthDelegate

/**
 * One item per month; each month holder gets its own days adapter.
 */
class MonthAdapter(
    private val months: List<Month>,
    private val monthDelegate: MonthDelegate,
    private val calendarView: CalendarView,
    var selectionManager: BaseSelectionManager?
) : RecyclerView.Adapter<MonthHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
        // One DaysAdapter per holder, reused as the holder is recycled across months. It receives
        // this adapter, whose selectionManager can be replaced at any time.
        val daysAdapter = DaysAdapter(calendarView, this)
        return monthDelegate.onCreateMonthHolder(daysAdapter, parent, viewType)
    }

    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        // The month list is never changed here, so positions stay valid for the adapter's
        // lifetime.
        monthDelegate.onBindMonthHolder(months[position], holder, position)
    }

    override fun getItemCount(): Int = months.size
}
