/*
 * RecyclerView adapter for one month page. Positions 0 to 6 are a header row, and every later
 * position maps to the month's day list shifted by seven. The view type picks one of three
 * delegates that create holders, and binding dispatches on the holder's class. setMonth swaps the
 * data and redraws the whole grid.
 */
package com.braririo.core.app.presentation.calendar.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.app.presentation.calendar.adapter.viewholder.DayHolder
import com.braririo.core.app.presentation.calendar.adapter.viewholder.DayOfWeekHolder
import com.braririo.core.app.presentation.calendar.adapter.viewholder.OtherDayHolder
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.model.Month
import com.braririo.core.app.presentation.calendar.view.CalendarView
import com.braririo.core.app.presentation.calendar.view.delegate.DayDelegate
import com.braririo.core.app.presentation.calendar.view.delegate.DayOfWeekDelegate
import com.braririo.core.app.presentation.calendar.view.delegate.OtherDayDelegate

/**
 * The grid of one month: a first row with the names of the week days, then the days, the ones of
 * the neighbouring months drawn as "other" days.
 */
class DaysAdapter(calendarView: CalendarView, monthAdapter: MonthAdapter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types returned by getItemViewType. DAYS_IN_WEEK is also the header length and the
     * offset between adapter positions and day indexes.
     */
    companion object {
        const val DAY_OF_WEEK = 0
        const val DAY = 1
        const val OTHER_DAY = 2
        const val DAYS_IN_WEEK = 7
    }

    private val dayOfWeekDelegate = DayOfWeekDelegate(calendarView)
    private val dayDelegate = DayDelegate(calendarView, monthAdapter)
    private val otherDayDelegate = OtherDayDelegate(calendarView)

    private var month: Month? = null

    /**
     * A full refresh is used since the whole grid changes with the month.
     */
    fun setMonth(month: Month) {
        this.month = month
        notifyDataSetChanged()
    }

    /**
     * Before setMonth is called, or with a null month, the list is empty.
     */
    private val days: List<Day>
        get() = month?.days ?: emptyList()

    /**
     * Position 7 is days[0]. For a month holding 35 days, positions 7 to 41 map to days 0 to 34.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < DAYS_IN_WEEK -> DAY_OF_WEEK
        days[position - DAYS_IN_WEEK].belongToMonth -> DAY
        else -> OTHER_DAY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            DAY_OF_WEEK -> dayOfWeekDelegate.onCreateDayHolder(parent, viewType)
            DAY -> dayDelegate.onCreateDayHolder(parent, viewType)
            else -> otherDayDelegate.onCreateDayHolder(parent, viewType)
        }

    /**
     * Header cells bind days[0] to days[6], so a non-empty month needs at least seven days.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            // The header row shows the week days of the first week of the grid.
            is DayOfWeekHolder -> dayOfWeekDelegate.onBindDayHolder(days[position], holder, position)
            is DayHolder -> dayDelegate.onBindDayHolder(this, days[position - DAYS_IN_WEEK], holder, position)
            is OtherDayHolder -> otherDayDelegate.onBindDayHolder(days[position - DAYS_IN_WEEK], holder, position)
        }
    }

    /**
     * With no days the adapter shows nothing, not even the header. Otherwise it shows 7 header
     * cells plus one cell per day.
     */
    override fun getItemCount(): Int = if (days.isEmpty()) 0 else DAYS_IN_WEEK + days.size
}
