package com.braririo.core.app.presentation.calendar.adapter.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.app.presentation.calendar.view.CalendarView

/**
 * Base of the day cells: they read their colours from the calendar's settings.
 */
abstract class BaseDayHolder(itemView: View, protected val calendarView: CalendarView) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Each call makes a new drawable, so cells never share one; the oval is a circle only when the
     * cell is square.
     */
    protected fun circle(color: Int): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}
