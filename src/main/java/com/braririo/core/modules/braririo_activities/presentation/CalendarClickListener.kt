/*
 * Handles taps on a filter dialog's calendar options by changing the dialog's shared date state
 * and request. Tapping the option already selected sends the cleared request through the callback
 * at once and shows loading; any other option opens a date range picker whose dates are stored in
 * the request but not sent.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.view.View
import android.widget.TextView

class CalendarClickListener(val dialog: CoreFilterActivitiesDialog) : View.OnClickListener {
    override fun onClick(v: View?) {

        // A null view or one that is not a TextView is ignored.
        val tv = v as? TextView

        if (tv != null) {
            // A second tap on the selected calendar option clears the date range
            if (dialog.lastTvCalendarSelected == tv) {
                dialog.dateRangeActive = false
                dialog.hideContainerDateRangeText()
                dialog.request.fromDate = null
                dialog.request.toDate = null
                dialog.callback.onFilter(dialog.request)
                dialog.showLoading()
                dialog.changeBackground(tv)
            } else {
                CoreDateRangeDialog(dialog.context) { fromDate, toDate ->
                    if (fromDate != null && toDate != null) {
                        dialog.dateRangeActive = true
                        dialog.showDatesText(fromDate, toDate)
                        dialog.changeBackground(tv)
                    } else {
                        dialog.hideContainerDatesText()
                    }
                    dialog.calculateNumberOfFilters()
                    dialog.request.fromDate = fromDate
                    dialog.request.toDate = toDate
                }.show()

            }
        }
    }
}
