/*
 * Lets the user pick a pickup day on a calendar and then a pickup time, and hands both to the
 * shared TransferProgress before calling nextStep(). view() fills the disabled-day list, inflates
 * the layout, sets up the calendar through initCalendar and wires the two done buttons. Day taps
 * write selectedDate and pickupDate, the date done button switches from the date panel to the time
 * panel, and the time done button builds pickupTime and copies both values into progress.
 * progress.reachDate must be set before view() runs, because it is dereferenced with !!.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import com.braririo.core.R
import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import com.braririo.core.app.commons.date.daysBetween
import com.braririo.core.app.commons.date.getFirstDayOfMonth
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

import java.util.GregorianCalendar

import org.joda.time.DateTime
import org.joda.time.Interval

class TransferProgressCalendarPickup(activity: BaseActivity, progress: TransferProgress) :
    TransferProgressViewBuilder(activity, progress) {

    private val layoutRes = R.layout.content_transfer_state_calendar_pickup

    /**
     * Null until a day is tapped or the date done button falls back to the arrival date; after a
     * tap its time of day is the clock time of the tap, since only year, month and day are set.
     */
    var pickupDate: DateTime? = null
    var pickupTime: DateTime? = null
    /**
     * Scratch calendar, replaced on every day tap and every done press, so it only holds the last
     * value built.
     */
    var selectedDate: GregorianCalendar? = null

    /**
     * Start-of-day milliseconds of the days the calendar shows as disabled; each call to view()
     * appends to it again.
     */
    private val disabledDays: MutableList<Long> = mutableListOf()
    /**
     * Computed once when the builder is created, so the disabled range starts from the month that
     * was current then.
     */
    private val today: DateTime = CoreDateUtilsImpl().nowCurrentZoneZeroMillisDay()

    override val layout: Int
        get() {
            return layoutRes
        }

    override fun view(): ViewGroup {

        //Añadimos los días deshabilitados
        buildDisableDays(today.getFirstDayOfMonth(), progress.reachDate!!.minusDays(1))

        val layout = layout
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(layout, null) as ViewGroup

        val dateContainer = on<LinearLayout>(R.id.dateContainer, view)
        val timeContainer = on<LinearLayout>(R.id.timeContainer, view)
        val calendarPicker = on<CalendarView>(R.id.calendarPicker, dateContainer)


        // The calendar opens on the arrival day and allows choices up to a year later.
        initCalendar(calendarPicker, progress.reachDate!!)

        val dateDone = on<MaterialButton>(R.id.dateDone, view)
        val timeDone = on<MaterialButton>(R.id.timeDone, view)
        val timePicker = on<TimePicker>(R.id.timePicker, timeContainer)

        //Configuramos el timePicker
        timePicker.setSecondsVisibility(false)
        timePicker.setColorIntSelected(color(R.color.black_100))
        timePicker.setTypeface(typeface(R.font.montserrat_light)!!)

        dateDone.setOnClickListener {
            if (it is MaterialButton) {

                // If no day was tapped, the arrival date becomes the pickup date.
                if (pickupDate == null) {
                    selectedDate = GregorianCalendar()
                    selectedDate!!.timeInMillis = progress.reachDate!!.millis
                    pickupDate = DateTime().withMillis(selectedDate!!.timeInMillis)
                }

                //Mostramos el selector de hora
                dateContainer.visibilityBy { pickupDate == null }
                // After the fallback above, pickupDate is never null here, so the date panel's
                // condition is false, while the time panel's condition stays true until a time has
                // been confirmed.
                timeContainer.visibilityBy { pickupTime == null }
            }
        }


        timeDone.setOnClickListener {
            if (it is MaterialButton) {
                // The date part comes from the moment of the press, not from pickupDate; only hour
                // and minute are taken from the picker, and seconds and milliseconds keep the
                // current clock's values.
                selectedDate = GregorianCalendar()
                selectedDate!!.set(GregorianCalendar.HOUR_OF_DAY, timePicker.hours)
                selectedDate!!.set(GregorianCalendar.MINUTE, timePicker.minutes)
                pickupTime = DateTime().withMillis(selectedDate!!.timeInMillis)

                progress.pickupDate = pickupDate
                progress.pickupTime = pickupTime
                progress.nextStep()
            }
        }

        return view
    }

    private fun initCalendar(calendarView: CalendarView, reachDate: DateTime) {

        val firstDay = reachDate.toLocalDate()
        // Example: an arrival on 10 March gives a selectable range from 10 March to 9 March of the
        // following year.
        val lastDay = firstDay.plusYears(1).minusDays(1)

        val firstMillis = firstDay.toMillis()
        val lastMillis = lastDay.toMillis()
        val currentMillis = firstDay.toMillis()
        // Turned into a set, so days appended twice by repeated view() calls appear only once.
        val disabledDays = disabledDays.toSet()

        val settings = CalendarViewSettingsManager(
            selectedDay = -1L,
            minDate = firstMillis,
            maxDate = lastMillis,
            currentDay = currentMillis,
            disabledDays = disabledDays,

            calendarBackgroundColor = color(R.color.white_100),
            monthTextColor = color(R.color.black_100),
            otherDayTextColor = color(R.color.transparent),

            dayTextColor = color(R.color.black_100),
            weekendDayTextColor = color(R.color.black_100),

            disabledDayBackgroundColor = color(R.color.light_gray),
            disabledDayTextColor = color(R.color.white_100),
            connectedDayBackgroundColor = color(R.color.colorBraririo),


            selectedDayBackgroundColor = color(R.color.colorBraririo),
            selectedDayBackgroundStartColor = color(R.color.colorBraririo),


            selectedDayBackgroundEndColor = color(R.color.colorBraririo),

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



        calendarView.build(settings)

        calendarView.setOnClickDayListener(object : CalendarView.OnClickDayListener {
            override fun onClickDay(day: Day) {
                selectedDate = GregorianCalendar()
                // GregorianCalendar months count from zero, so monthNumber is shifted down by one;
                // hour, minute and second keep the clock time of the tap.
                selectedDate!!.set(day.yearNumber, day.monthNumber - 1, day.dayNumber)
                pickupDate = DateTime().withMillis(selectedDate!!.timeInMillis)
            }
        })

        calendarView.setOnClickDayDisabledListener(object : CalendarView.OnClickDayDisabledListener {
            override fun onClickDay(day: Day) {
                // A tap on a disabled day only shows a short message and leaves pickupDate
                // unchanged.
                val msg = string(R.string.book_transfer_incorrect_date)
                Toast.makeText(calendarView.context, msg, Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Adds each day from startDate to lastDate inclusive; when the arrival falls on the first of
     * the month, lastDate is the day before startDate and nothing is added.
     */
    private fun buildDisableDays(startDate: DateTime, lastDate: DateTime) {
        // Joda's Interval throws when the end is before the start, so this guard has to return
        // first.
        if (lastDate.isBefore(startDate)) return
        val daysForAvoid = Interval(startDate, lastDate).daysBetween()
        if (daysForAvoid >= 0) {
            // The range 0..daysForAvoid is inclusive, so a count of n gives n + 1 entries; each
            // entry keeps startDate's time of day.
            for (i in 0..daysForAvoid) {
                disabledDays.add(startDate.plusDays(i).millis)
            }
        }
    }

}
