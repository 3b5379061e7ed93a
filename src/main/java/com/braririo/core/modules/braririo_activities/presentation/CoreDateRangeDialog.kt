/*
 * Shows a full-screen dialog in which the user picks a start and an end date between today and one
 * year ahead, then passes the pair to the callback. setup first builds two day lists that run from
 * the current month onward, then sets up the toolbar, the calendar and the OK button. Each
 * calendar tap goes first through handledDay, which updates the fromDate/toDate state, and then
 * through updateDisabledDays, which narrows or restores the selectable days using indexes into
 * those lists. The callback gets both dates from the OK button, or two nulls from the close icon.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import com.braririo.core.app.commons.date.daysBetween
import com.braririo.core.app.commons.date.getFirstDayOfMonth
import com.braririo.core.app.commons.date.getLastDayOfMonth
import com.braririo.core.app.commons.date.toMillis
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.settings.CalendarViewSettingsManager
import com.braririo.core.app.presentation.calendar.view.CalendarView
import com.braririo.core.app.presentation.dialogs.CoreBaseDialogFullScreen
import com.braririo.kosmo.color
import com.braririo.kosmo.of
import com.braririo.kosmo.string

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class CoreDateRangeDialog(
    context: Context,
    private val callback: ( LocalDate?, LocalDate?) -> Unit
): CoreBaseDialogFullScreen(context) {

    companion object {
        /**
         * Number of days on either side of a chosen start date that stay selectable; the same
         * value appears in the toast shown when a disabled day is tapped.
         */
        const val MAXIMUM_DAYS  = 15
    }




    /**
     * Each view is looked up from view on first access, so it must not be touched before the
     * layout exists; NONE skips synchronisation, so these should be read from one thread only.
     */
    private val iconToolbar: ImageView by lazy(LazyThreadSafetyMode.NONE) { of<ImageView>(R.id.iconToolbar, view) }
    private val calendarView: CalendarView by lazy(LazyThreadSafetyMode.NONE) { of<CalendarView>(R.id.calendarView, view) }
    private val tvOk: TextView by lazy(LazyThreadSafetyMode.NONE) { of<TextView>(R.id.tvOk, view) }

    /**
     * Current selection: fromDate is the start and toDate the end, and OK returns them only when
     * both are non-null.
     */
    private var fromDate: LocalDate? = null
    private var toDate: LocalDate? = null

    /**
     * Offset of today within disabledDays, which is the day of the month minus one; on the 5th it
     * is 4.
     */
    private var positionToday: Int = 0


    private val today: LocalDate = CoreDateUtilsImpl().nowCurrentZoneZeroMillisDay().toLocalDate()
    /**
     * Latest selectable day, one year ahead minus one day, so the window holds exactly one year of
     * days.
     */
    private val lastDay: LocalDate = today.plusYears(1).minusDays(1)
    /**
     * Every day from the first of today's month through the last day of lastDay's month; its
     * indexes are the positions passed to calendarView.
     */
    private var disabledDays: List<LocalDate> = mutableListOf()
    /**
     * Days from today through the same end, used to make every day selectable again once an end
     * date is chosen.
     */
    private var enabledDays: List<LocalDate> = mutableListOf()
    private lateinit var settingsManager: CalendarViewSettingsManager

    override fun contentView(): Int {
        return R.layout.dialog_date_range
    }

    /**
     * Both lists must be built before initCalendar and before the indexOf below, because both read
     * them.
     */
    override fun setup() {

        val positionStart = today.getFirstDayOfMonth()
        val positionEnd = lastDay.getLastDayOfMonth()
        buildDisableDays(positionStart, positionEnd)
        buildEnabledDays(today, positionEnd)

        initToolbar()
        initCalendar()
        initTvOk()

        // This is the index of today counted from the first day of this month. disabledDays is
        // already filled when buildDisableDays returns.
        positionToday = disabledDays.indexOf(today)
    }

    private fun initToolbar()
    {
        iconToolbar.setImageResource(R.drawable.ic_close)

        // Closing reports no range to the caller before the dialog hides.
        iconToolbar.setOnClickListener {
            callback(null, null)
            hide()
        }


        of<TextView>(R.id.tvToolbarTitle, dialog).setText(R.string.select_date_range)
    }

    private fun initCalendar()
    {
        // minDate and maxDate limit the calendar to the days from today through lastDay.
        settingsManager = CalendarViewSettingsManager(
            selectedDay = -1,
            minDate = today.toMillis(),
            maxDate = lastDay.toMillis(),
            currentDay = today.toMillis(),
            disablePastDays = true,
            calendarBackgroundColor = color(R.color.white_100),
            monthTextColor = color(R.color.black_100),
            otherDayTextColor = color(R.color.transparent),
            dayTextColor = color(R.color.black_100),
            weekendDayTextColor = color(R.color.black_100),
            disabledDayBackgroundColor = color(R.color.light_gray),
            disabledDayTextColor = color(R.color.white_100),
            connectedDayBackgroundColor = color(R.color.light_pink),
            selectedDayBackgroundColor = color(R.color.colorBraririo),
            selectedDayBackgroundStartColor = color(R.color.colorBraririo),
            selectedDayBackgroundEndColor =  color(R.color.colorBraririo),
            selectedDayTextColor = -1,
            selectedDayStartTextColor = -1,
            selectedDayEndTextColor = -1,
            connectedDayTextColor = -1,
            currentDaySelectedTextColor = -1,
            weekDayTitleTextColor = color(R.color.grey_06),
            currentDayTextColor = color(R.color.black_100),
            calendarOrientation = 1,
            selectionType = 2,
            firstDayOfWeekMonday = false,
            highlightWeekends = false
        )
        calendarView.build(settingsManager)
        calendarView.setOnClickDayListener { day ->
            onDaySelected(day)
        }

        // Tapping a day outside the allowed window shows a toast that explains the MAXIMUM_DAYS
        // limit.
        calendarView.setOnClickDayDisabledListener {
            Toast.makeText(
                context,
                string(R.string.date_range_maximum_days_to_see, MAXIMUM_DAYS),
                Toast.LENGTH_SHORT
            ).show()
        }
    }



    /**
     * The state is updated first, so that updateDisabledDays can compare fromDate with the tapped
     * day.
     */
    private fun onDaySelected(day: Day) {
        handledDay(day)
        updateDisabledDays(day)
    }

    // When a start date is picked, only days within MAXIMUM_DAYS around it stay selectable;
    // otherwise every day from today onwards is enabled again.
    private fun updateDisabledDays(day: Day) {

        // True whenever the tap has just set fromDate: the first tap, a tap after a full range, or
        // a tap before the current start; a tap that only sets toDate goes to the else branch.
        if (fromDate == day.localDate)
        {

            // The window's lower edge is MAXIMUM_DAYS before the start but never earlier than
            // today; a start 20 days ahead gives today+5, and a start 10 days ahead gives today.
            val startDate = if (today.daysBetween(day.localDate) > MAXIMUM_DAYS) {
                day.localDate.minusDays(MAXIMUM_DAYS)
            }  else {
                today
            }
            val positionStartEnabled = disabledDays.indexOf(startDate)
            // indexOf returns -1 when the date is missing; a value of zero or less is only
            // reported to Crashlytics along with the current time, and the code goes on.
            if(positionStartEnabled <= 0){
                CoreManager.crashlytics.setCustomKey("LocalDateTime.now()", LocalDateTime.now().toString())
                CoreManager.crashlytics.log("positionStartEnabled cannot be lower or equal than 0")
            }

            // Indexes in disabledDays count from the first day of the current month, not from
            // today. A start whose MAXIMUM_DAYS horizon passes the last listed day uses the last index.
            var positionEndDateRange = disabledDays.indexOf(day.localDate.plusDays(MAXIMUM_DAYS))
                .let { if (it < 0) disabledDays.lastIndex else it }
            if(positionEndDateRange <= 0){
                CoreManager.crashlytics.setCustomKey("LocalDateTime.now()", LocalDateTime.now().toString())
                CoreManager.crashlytics.log("positionEndDateRange cannot be lower or equal than 0")
            }

            // Disables the indexes from positionToday up to, but not including,
            // positionStartEnabled; with today at index 4 and a start 20 days ahead, indexes 4 to
            // 8 (today through today+4) are disabled. This step is skipped when the lower edge is
            // today itself.
            if (positionToday != positionStartEnabled)
            {
                calendarView.updateDisabledDays(
                    disabledDays.subList(positionToday, positionStartEnabled).map { it.toMillis()	},
                    positionToday,
                    positionStartEnabled
                )
            }

            // The pre-increment makes the disabled span begin the day after start+MAXIMUM_DAYS; in
            // the example above start+15 sits at index 39, so indexes 40 through the last are
            // disabled. When the horizon falls past the list, lastIndex+1 gives an empty span.
            calendarView.updateDisabledDays(
                disabledDays.subList(++positionEndDateRange, disabledDays.lastIndex+1).map { it.toMillis()	},
                positionEndDateRange,
                disabledDays.lastIndex+1
            )




        }
        else
        {
            // Re-enables the whole enabledDays list, from index 0 to its size.
            calendarView.updateEnabledDays(enabledDays.subList(0, enabledDays.lastIndex+1).map { it.toMillis() }, 0,  enabledDays.lastIndex+1)
        }

    }

    /**
     * Updates the selection: a tap after a complete range starts a new one, a tap before the start
     * moves the old start into the end, the first tap sets the start, and any other tap sets the
     * end.
     */
    private fun handledDay(day: Day) {
        if (fromDate != null && toDate != null) {
            fromDate = day.localDate
            toDate = null
        }
        else if (fromDate != null && day.localDate.isBefore(fromDate))
        {
            // The earlier start becomes the end, so fromDate never lies after toDate.
            toDate = fromDate
            fromDate = day.localDate
        } else if (fromDate == null) {
            fromDate = day.localDate
        } else {
            // Reached when fromDate is set, toDate is null and the tap is on or after fromDate, so
            // a one-day range is possible.
            toDate = day.localDate
        }
    }

    private fun buildDisableDays(start: LocalDate, end: LocalDate) {
        disabledDays = buildRange(start, end)
    }

    private fun buildEnabledDays(today: LocalDate, end: LocalDate) {
        enabledDays =buildRange(today, end)
    }


    // The returned list is filled before returning, one entry per day from start to end inclusive.
    private fun buildRange(start: LocalDate, end: LocalDate)
    : MutableList<LocalDate> {

        val arrayDays = mutableListOf<LocalDate>()
        // The list is filled on the calling thread before it is returned, so callers that read it
        // straight away, like the indexOf in setup, see every entry.
        run {
            // Both ends are taken at the start of the day, so the interval spans whole days.
            val ds = Interval(start.toDateTimeAtStartOfDay(),
                end.toDateTimeAtStartOfDay())

            val daysBetween = ds.daysBetween()

            var temp = start
            // The inclusive loop adds daysBetween + 1 dates, moving forward one calendar day each
            // time.
            for (i in 0..daysBetween) {
                arrayDays.add(temp)
                temp = temp.plusDays(1)
            }
        }

        return arrayDays
    }

    private fun initTvOk() {
        tvOk.setOnClickListener {
            // The callback fires only with a complete range; otherwise a toast asks for one and
            // the dialog stays open.
            if (fromDate != null && toDate != null) {
                callback.invoke(fromDate, toDate)
                hide()
            } else {
                Toast.makeText(context, string(R.string.select_date_range), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
