package com.braririo.core.app.presentation.calendar.model

import org.joda.time.LocalDate
import java.util.Locale

/**
 * A month of the calendar: its first day and the grid of days shown for it, whole weeks that
 * start on the settings' first day of the week.
 */
class Month(val firstDay: LocalDate, val days: List<Day>) {

    /**
     * Month and year in the default locale, with the first letter title-cased for locales that
     * write month names in lowercase.
     */
    val monthName: String
        get() = firstDay.toString("MMMM yyyy", Locale.getDefault())
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

}
