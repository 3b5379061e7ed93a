/*
 * Builds month pages from a CalendarViewSettingsManager and shows them in an inner RecyclerView,
 * acting as the selection listener that passes taps on to the caller's listeners. build must run
 * first: it stores the settings that the lateinit settingsManager exposes, picks the selection
 * manager by selection type, creates every Month with its Day cells and scrolls to the shown
 * month. Later changes to disabled days change the settings' set, recompute the flags of the
 * existing Day objects in place and then redraw the whole adapter.
 */
package com.braririo.core.app.presentation.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.app.presentation.calendar.adapter.MonthAdapter
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.model.Month
import com.braririo.core.app.presentation.calendar.selection.BaseSelectionManager
import com.braririo.core.app.presentation.calendar.selection.MultipleSelectionManager
import com.braririo.core.app.presentation.calendar.selection.RangeSelectionManager
import com.braririo.core.app.presentation.calendar.selection.SingleSelectionManager
import com.braririo.core.app.presentation.calendar.settings.CalendarViewSettingsManager
import com.braririo.core.app.presentation.calendar.view.delegate.MonthDelegate
import org.joda.time.LocalDate

/**
 * Calendar of the months between the settings' min and max dates. Nothing is shown until build is
 * called; taps on enabled days go to the OnClickDayListener, taps on disabled days to the
 * OnClickDayDisabledListener.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BaseSelectionManager.SelectionListener {

    fun interface OnClickDayListener {
        fun onClickDay(day: Day)
    }

    fun interface OnClickDayDisabledListener {
        fun onClickDay(day: Day)
    }

    /**
     * Reading this before build throws, because the lateinit field is still unset; day holders
     * read their colours through it.
     */
    lateinit var settingsManager: CalendarViewSettingsManager
        private set

    private val rvMonths = RecyclerView(context)
    private var monthAdapter: MonthAdapter? = null
    /**
     * This is the same list handed to the adapter, so refreshDays can update its Day objects in
     * place without rebuilding the months.
     */
    private var months: List<Month> = emptyList()
    private var onClickDayListener: OnClickDayListener? = null
    private var onClickDayDisabledListener: OnClickDayDisabledListener? = null

    init {
        addView(rvMonths, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun build(settings: CalendarViewSettingsManager) {
        settingsManager = settings
        setBackgroundColor(settings.calendarBackgroundColor)

        // Any selectionType other than MULTIPLE or RANGE, including unknown values, gives single
        // selection; only the range manager receives no initial selected day.
        val selectionManager = when (settings.selectionType) {
            CalendarViewSettingsManager.MULTIPLE -> MultipleSelectionManager(this, settings.selectedLocalDate)
            CalendarViewSettingsManager.RANGE -> RangeSelectionManager(this)
            else -> SingleSelectionManager(this, settings.selectedLocalDate)
        }

        months = buildMonths()
        monthAdapter = MonthAdapter(months, MonthDelegate(settings), this, selectionManager)

        rvMonths.layoutManager = LinearLayoutManager(context, settings.calendarOrientation, false)
        // The onFlingListener check keeps a second build from attaching another PagerSnapHelper,
        // which throws when the RecyclerView already has a fling listener.
        if (settings.calendarOrientation == RecyclerView.HORIZONTAL && rvMonths.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(rvMonths)
        }
        rvMonths.adapter = monthAdapter

        val shownDate = settings.shownLocalDate
        // Matching uses year and month only, so any day of the month works: a shown day on the
        // 17th finds the Month whose firstDay is the 1st of that month.
        val position = months.indexOfFirst {
            it.firstDay.year == shownDate.year && it.firstDay.monthOfYear == shownDate.monthOfYear
        }
        // Both -1 (shown month outside the range) and 0 (already at the top) leave the list where
        // it is.
        if (position > 0) rvMonths.scrollToPosition(position)
    }

    fun setOnClickDayListener(listener: OnClickDayListener) {
        onClickDayListener = listener
    }

    fun setOnClickDayDisabledListener(listener: OnClickDayDisabledListener) {
        onClickDayDisabledListener = listener
    }

    /**
     * Disables the given days (millis of their start); from and to are the bounds, end excluded, of
     * the list they were taken from.
     */
    fun updateDisabledDays(days: List<Long>, from: Int, to: Int) {
        // An empty from..to window (from >= to) changes nothing and skips the redraw.
        if (from >= to) return
        settingsManager.addDisabledDays(days)
        refreshDays()
    }

    /**
     * Enables again the given days (millis of their start); from and to as in updateDisabledDays.
     */
    fun updateEnabledDays(days: List<Long>, from: Int, to: Int) {
        if (from >= to) return
        settingsManager.removeDisabledDays(days)
        refreshDays()
    }

    override fun onDaySelected(day: Day) {
        onClickDayListener?.onClickDay(day)
    }

    override fun onDayDisabledClicked(day: Day) {
        onClickDayDisabledListener?.onClickDay(day)
    }

    /**
     * Recomputes isCurrent and disabled for every Day of every month, then redraws the whole list,
     * because any cell may have changed.
     */
    private fun refreshDays() {
        months.forEach { month -> month.days.forEach { updateDayFlags(it) } }
        monthAdapter?.notifyDataSetChanged()
    }

    private fun updateDayFlags(day: Day) {
        // The values are compared as dates, so any millis within the current day mark the same
        // cell.
        day.isCurrent = day.localDate == settingsManager.currentLocalDate
        day.setDisabled(settingsManager.isDayDisabled(day.localDate))
    }

    /**
     * One Month per calendar month from the min date to the max date (a year from the current day
     * when they are not set), each padded to whole weeks.
     */
    private fun buildMonths(): List<Month> {
        // Both bounds are moved to the 1st of their month so the loop counts whole months; a min
        // date on the 20th still includes its month.
        val first = (settingsManager.minLocalDate ?: settingsManager.currentLocalDate).withDayOfMonth(1)
        // Without a max date the range ends a year after the current month, which gives 13 months
        // when min is unset too.
        val last = (settingsManager.maxLocalDate ?: settingsManager.currentLocalDate.plusYears(1)).withDayOfMonth(1)
        val result = mutableListOf<Month>()
        var monthStart = first
        // The loop includes last; when min is after max, the result is empty.
        while (!monthStart.isAfter(last)) {
            result.add(Month(monthStart, buildDays(monthStart)))
            monthStart = monthStart.plusMonths(1)
        }
        return result
    }

    private fun buildDays(monthStart: LocalDate): List<Day> {
        val firstDayOfWeek = settingsManager.firstDayOfWeek
        // Joda numbers the days Monday=1 to Sunday=7. With a Sunday start (7) and a month
        // beginning on a Wednesday (3), (3 - 7 + 7) % 7 = 3 leading days, Sunday to Tuesday.
        val leading = (monthStart.dayOfWeek - firstDayOfWeek + 7) % 7
        val monthEnd = monthStart.plusMonths(1).minusDays(1)
        // These are the days after monthEnd that close the last week. With a Sunday start (7) and
        // a month ending on a Thursday (4), (7 + 6 - 4 + 7) % 7 = 2, Friday and Saturday; with a
        // Monday start and a month ending on a Sunday, the result is 0.
        val trailing = (firstDayOfWeek + 6 - monthEnd.dayOfWeek + 7) % 7
        var date = monthStart.minusDays(leading)
        val gridEnd = monthEnd.plusDays(trailing)
        val days = mutableListOf<Day>()
        while (!date.isAfter(gridEnd)) {
            days.add(Day(date).also {
                // Padding days from the neighbouring months get belongToMonth false.
                it.belongToMonth = date.monthOfYear == monthStart.monthOfYear
                updateDayFlags(it)
            })
            date = date.plusDays(1)
        }
        return days
    }
}
