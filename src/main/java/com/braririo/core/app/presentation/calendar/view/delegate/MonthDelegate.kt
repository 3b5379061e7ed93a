/*
 * Inflates and binds month cells; each MonthHolder gets the settings manager and the days adapter
 * passed at creation, and binding hands over the month while position goes unused.
 */
package com.braririo.core.app.presentation.calendar.view.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.braririo.core.R
import com.braririo.core.app.presentation.calendar.adapter.DaysAdapter
import com.braririo.core.app.presentation.calendar.adapter.viewholder.MonthHolder
import com.braririo.core.app.presentation.calendar.model.Month
import com.braririo.core.app.presentation.calendar.settings.CalendarViewSettingsManager

class MonthDelegate(private val settingsManager: CalendarViewSettingsManager) {

    fun onCreateMonthHolder(
        adapter: DaysAdapter,
        parent: ViewGroup,
        viewType: Int
    ): MonthHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.view_month, parent, false)
        val holder = MonthHolder(itemView, this.settingsManager)
        // The days adapter is attached once at creation, so a recycled holder keeps the same
        // adapter instance across bound months.
        holder.dayAdapter = adapter
        return holder
    }

    fun onBindMonthHolder(month: Month, holder: MonthHolder, position: Int) {
        holder.bind(month)
    }

}
