/*
 * Builds the step where the user picks a day on a calendar and then a time, and hands both to the
 * shared progress before moving on. The calendar's day listener fills selectedDate and reachDate.
 * The date button hides the calendar once a date exists and shows the time section while no time
 * is set. The time button builds reachTime from the picker, copies both values into progress and
 * calls nextStep. The three fields are state shared by the listeners set up in view() and
 * initCalendar, so they keep their values across taps.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.braririo.core.R
import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import com.braririo.core.app.commons.date.toMillis
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.settings.CalendarViewSettingsManager
import com.braririo.core.app.presentation.calendar.view.CalendarView
import com.braririo.kosmo.color
import com.braririo.kosmo.on
import com.braririo.kosmo.string
import com.braririo.kosmo.typeface
import com.braririo.kosmo.visibilityBy
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import java.util.GregorianCalendar
import org.joda.time.DateTime

internal class TransferProgressCalendarReach(
    activity: BaseActivity,
    progress: TransferProgress
) : TransferProgressViewBuilder(activity, progress) {

    /**
     * Scratch calendar that each listener replaces with a new instance before use, so no listener
     * depends on a value another one left behind.
     */
    var selectedDate: GregorianCalendar? = null
    var reachDate: DateTime? = null
    var reachTime: DateTime? = null

    override val layout: Int = R.layout.content_transfer_state_calendar_reach

    override fun view(): ViewGroup {
        val view: ViewGroup =
            LayoutInflater.from(activity).inflate(layout, null) as ViewGroup
        val dateContainer: LinearLayout = R.id.dateContainer.on(view)
        val timeContainer: LinearLayout = R.id.timeContainer.on(view)
        val calendarView: CalendarView = R.id.calendarPicker.on(dateContainer)
        initCalendar(calendarView)
        val dateDone: MaterialButton = R.id.dateDone.on(view)
        val timeDone: MaterialButton = R.id.timeDone.on(view)
        val timePicker: TimePicker = R.id.timePicker.on(timeContainer)
        timePicker.setSecondsVisibility(false)
        timePicker.setColorIntSelected(color(R.color.black_100))
        timePicker.setTypeface(typeface(R.font.montserrat_light)!!)

        dateDone.setOnClickListener { view ->
            if (view is MaterialButton) {
                // With no day tapped, the current instant becomes the reach date, so pressing the
                // button straight away means today.
                if (reachDate == null) {
                    selectedDate = GregorianCalendar()
                    reachDate = DateTime().withMillis(selectedDate!!.timeInMillis)
                }
                // Visibility is driven by whether each value is still unset, so after this tap the
                // calendar hides and the time section shows until a time is chosen.
                dateContainer.visibilityBy { reachDate == null }
                timeContainer.visibilityBy { reachTime == null }
            }
        }
        timeDone.setOnClickListener { view ->
            if (view is MaterialButton) {
                // A fresh calendar means the date part of reachTime is today, not reachDate. Only
                // hour and minute come from the picker, and seconds and millis stay at now: picker
                // 14:30 pressed at 09:12:45 gives today at 14:30:45.
                selectedDate = GregorianCalendar()
                selectedDate!!.set(Calendar.HOUR_OF_DAY, timePicker.getHours())
                selectedDate!!.set(Calendar.MINUTE, timePicker.getMinutes())
                reachTime = DateTime().withMillis(selectedDate!!.timeInMillis)
                // Both values are copied only here, so a date chosen without pressing the time
                // button never reaches progress.
                progress.reachDate = reachDate
                progress.reachTime = reachTime
                progress.nextStep()
            }
        }
        return view
    }

    private fun initCalendar(calendarView: CalendarView) {
        // Start of today in the current zone plus six hours stays on the same calendar day, for
        // example 00:00 becomes 06:00, so the date taken is today's.
        val currentDate=CoreDateUtilsImpl().nowCurrentZoneZeroMillisDay().toLocalDateTime().plusHours(6).toLocalDate()
        val startDate=currentDate
        // The window spans one year less a day: starting on the 10th of a month, the last
        // selectable day is the 9th of that month next year.
        val endDate=currentDate.plusYears(1).minusDays(1)

        val builder = CalendarViewSettingsManager(
            selectedDay = -1,
            minDate = startDate.toMillis(),
            maxDate = endDate.toMillis(),
            currentDay = currentDate.toMillis(),
            disablePastDays = true,
            calendarBackgroundColor = color(R.color.white_100),
            monthTextColor = color(R.color.black_100),
            otherDayTextColor = color(R.color.transparent),
            dayTextColor = color(R.color.black_100),
            weekendDayTextColor =color(R.color.black_100),
            disabledDayBackgroundColor = color(R.color.light_gray),
            disabledDayTextColor = color(R.color.white_100),
            connectedDayBackgroundColor = color(R.color.colorBraririo),
            selectedDayBackgroundColor = color(R.color.colorBraririo),
            selectedDayBackgroundStartColor=color(R.color.colorBraririo),
            selectedDayBackgroundEndColor=color(R.color.colorBraririo),
            selectedDayTextColor = -1,
            selectedDayStartTextColor = -1,
            selectedDayEndTextColor = -1,
            connectedDayTextColor = -1,
            currentDaySelectedTextColor = -1,
            weekDayTitleTextColor = color(R.color.grey_06),
            currentDayTextColor = color(R.color.black_100),
            calendarOrientation = 0,
            selectionType = 0,
            firstDayOfWeekMonday = false,
            highlightWeekends = false
            )

        calendarView.build(builder)

        calendarView.setOnClickDayListener(object : CalendarView.OnClickDayListener {
            override fun onClickDay(day: Day) {
                selectedDate = GregorianCalendar()
                // Day months count from 1 and Calendar months from 0, so monthNumber 3 becomes
                // index 2 (March). The time of day stays at now.
                selectedDate!!.set(day.yearNumber, day.monthNumber - 1, day.dayNumber)
                // Another tap overwrites the date but leaves the containers alone. They only
                // change when the date button is pressed.
                reachDate = DateTime().withMillis(selectedDate!!.timeInMillis)
            }
        })
        calendarView.setOnClickDayDisabledListener(object : CalendarView.OnClickDayDisabledListener {
            override fun onClickDay(day: Day) {
                // A disabled day only shows a message and leaves the current selection as it was.
                Toast.makeText(calendarView.context, string(R.string.book_transfer_incorrect_date), Toast.LENGTH_SHORT).show()
            }
        })
    }
}
