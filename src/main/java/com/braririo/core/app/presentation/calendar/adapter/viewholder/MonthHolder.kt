/*
 * Shows one month as a title above a seven-column grid of day cells. The owner assigns dayAdapter,
 * which becomes the grid's adapter, and each bind then sets the title, applies the colours from
 * the settings and passes the month to that adapter. While no adapter is assigned, bind leaves the
 * grid untouched.
 */
package com.braririo.core.app.presentation.calendar.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.R
import com.braririo.core.app.presentation.calendar.adapter.DaysAdapter
import com.braririo.core.app.presentation.calendar.model.Month
import com.braririo.core.app.presentation.calendar.settings.CalendarViewSettingsManager

/**
 * A month: its title and the grid of its days.
 */
class MonthHolder(itemView: View, private val settingsManager: CalendarViewSettingsManager) :
    RecyclerView.ViewHolder(itemView) {

    private val tvMonthName: TextView = itemView.findViewById(R.id.tvMonthName)
    private val rvDays: RecyclerView = itemView.findViewById(R.id.rvDays)

    /**
     * Assigning the adapter also attaches it to the grid, so a later bind's setMonth reaches the
     * list on screen.
     */
    var dayAdapter: DaysAdapter? = null
        set(value) {
            field = value
            rvDays.adapter = value
        }

    init {
        rvDays.layoutManager = GridLayoutManager(itemView.context, DaysAdapter.DAYS_IN_WEEK)
        // With nested scrolling off, the day grid passes no scrolls to its parents and the outer
        // month list does the scrolling.
        rvDays.isNestedScrollingEnabled = false
    }

    fun bind(month: Month) {
        tvMonthName.text = month.monthName
        tvMonthName.setTextColor(settingsManager.monthTextColor)
        itemView.setBackgroundColor(settingsManager.calendarBackgroundColor)
        dayAdapter?.setMonth(month)
    }
}
