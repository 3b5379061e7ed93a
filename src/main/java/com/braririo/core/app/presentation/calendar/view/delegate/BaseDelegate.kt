/*
 * Gives subclasses a nullable calendar view slot, assigned in their init.
 */
package com.braririo.core.app.presentation.calendar.view.delegate

import com.braririo.core.app.presentation.calendar.view.CalendarView

open class BaseDelegate {

    protected var calendarView: CalendarView? = null
}
