/*
 * Shows a booking calendar for one activity, where the user picks an available day and, if that
 * day has times, one of those times, then moves on to the prices step. setup reads the extras
 * first. It then builds the disabled-day list from the available dates, configures the
 * CalendarView and wires the continue button. Clicking a day stores that day's whole schedule in
 * bookingScheduleSelected, and picking a time replaces it with a copy that holds only that time.
 * Whatever result the next screen returns is passed back as this screen's result before it
 * finishes.
 */
package com.braririo.core.modules.presentation

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import com.braririo.core.app.commons.date.getFirstDayOfMonth
import com.braririo.core.app.commons.date.getLastDayOfMonth
import com.braririo.core.app.commons.date.getMillis
import com.braririo.core.app.commons.date.daysBetween
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.show
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.settings.CalendarViewSettingsManager
import com.braririo.core.app.presentation.calendar.view.CalendarView
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.app.presentation.spinners.SpinnerHintView
import com.braririo.core.modules.bookings.modify_booking.data.api_models.CoreParentBookingCalendarModel
import com.braririo.core.modules.bookings.modify_booking.data.models.CoreBookingScheduleModel
import com.braririo.core.modules.bookings.modify_booking.data.models.CoreScheduleTimesModel
import com.braririo.core.modules.braririo_activities.data.models.CoreBraririoActivityModel
import com.braririo.kosmo.color
import com.braririo.kosmo.lazyOn
import com.braririo.kosmo.of
import com.google.android.material.button.MaterialButton
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalDate

/**
 * Esta clase se pinta el calendario
 */
class CoreBookingCalendarActivity : DefaultActivity() {

    //region Arguments fields
    private lateinit var activity: CoreBraririoActivityModel
    /**
     * Holds the per-day schedule entries. onDaySelected searches these entries for the clicked
     * date, and setup shows the calendar only when the list is not empty.
     */
    private lateinit var bookingCalendar: CoreParentBookingCalendarModel
    /**
     * Millis of the dates whose entry is available. They are removed from disabledDays, which only
     * works where these values exactly equal the millis produced in buildDisableDays.
     */
    private lateinit var enabledDays: List<Long>
    //endregion

    //region State fields
    private var daySelected: LocalDate? = null
    /**
     * Stays null until a day is clicked. While it is null, the continue button shows a toast
     * instead of navigating.
     */
    private var bookingScheduleSelected: CoreBookingScheduleModel? = null
    //endregion

    //region View fields
    override val activityLayout = R.layout.activity_booking_process_calendar
    private val iconToolbar by lazy { of<ImageView>(R.id.iconToolbar, this) }
    private val tvToolbarTitle by lazy { of<TextView>(R.id.tvToolbarTitle, this) }
    private val containerCalendar by lazy { of<ViewGroup>(R.id.containerCalendar, this) }
    private val containerNoSchedule by lazy { of<ViewGroup>(R.id.containerNoSchedule, this) }
    private val btnContinue: MaterialButton by R.id.btnContinue.lazyOn(this)
    private val calendarView: CalendarView by R.id.calendarView.lazyOn(this)
    private val containerHours: LinearLayout by R.id.containerHours.lazyOn(this)
    private val spinnerHours: SpinnerHintView by R.id.spinnerHours.lazyOn(this)
    private val radioGroupHours: RadioGroup by R.id.radioGroupHours.lazyOn(this)
    private val radioBtnFirst: AppCompatRadioButton by R.id.radioBtnFirst.lazyOn(this)
    private val radioBtnSecond: AppCompatRadioButton by R.id.radioBtnSecond.lazyOn(this)
    private val radioBtnThird: AppCompatRadioButton by R.id.radioBtnThird.lazyOn(this)
    //endregion

    //region Calendar fields
    private val disabledDays = mutableListOf<Long>()
    /**
     * Start of the selectable range and the calendar's current day.
     */
    private val today = CoreDateUtilsImpl().nowCurrentZoneZeroMillisDay()
    /**
     * End of the selectable range, one year minus one day after today. For example, 10 March gives
     * 9 March of the next year.
     */
    private val lastDay = today.plusYears(1).minusDays(1)
    //endregion

    override fun setup() {
        initToolbar()
        obtainExtras()

        // With an empty schedule the calendar is never built, so the view fields used only by the
        // calendar are never touched.
        if (bookingCalendar.schedule.isNotEmpty()) {
            // The disabled range runs from the first day of today's month to the last day of
            // lastDay's month, so the days before today and after lastDay in those months are also
            // marked disabled.
            val firstDayMonth = today.getFirstDayOfMonth()
            val lastDayMonth = lastDay.getLastDayOfMonth()

            // Must run after obtainExtras, which fills enabledDays. It must also run before
            // initCalendar, whose settings take a set copied from disabledDays at that moment.
            buildDisableDays(firstDayMonth, lastDayMonth)
            initCalendar()
            initButtonContinue()

            containerCalendar.show()
            containerNoSchedule.gone()

        } else {
            containerNoSchedule.show()
            containerCalendar.gone()
        }
    }

    /**
     * Navigates with whatever selection is stored, which is the whole day's schedule if no time
     * was picked.
     */
    private fun initButtonContinue() = btnContinue.setOnClickListener {

        bookingScheduleSelected?.let { bookingScheduleModel ->
            val navigator = CoreManager.navigator
            navigator.navigateBookingPrices(this, activity, bookingScheduleModel, NavigatorRequestCode.BOOKING_CALENDAR)

        } ?: run {
            showWarningSelectDay()
        }
    }

    private fun showWarningSelectDay() {
        Toast.makeText(this, R.string.booking_activity_select_date, Toast.LENGTH_SHORT).show()
    }

    private fun initToolbar() {
        // Init text
        tvToolbarTitle.text = getString(R.string.booking_activity_select_date)

        // Init click listener
        iconToolbar.setOnClickListener { onBackPressed() }
    }

    private fun obtainExtras() {
        // The casts throw if an extra is missing or has another type. getCallingIntent puts both
        // extras under these keys.
        activity = getExtra(KEY_ACTIVITY) as CoreBraririoActivityModel
        bookingCalendar = getExtra(KEY_BOOKING_CALENDAR) as CoreParentBookingCalendarModel

        // Only available entries become enabled days, so unavailable dates stay in the disabled
        // list.
        enabledDays = bookingCalendar.schedule.filter {
            it.isAvailable
        }.map {
            it.date.getMillis()
        }
    }

    private fun initCalendar() {

        val settings = CalendarViewSettingsManager(
            selectedDay = -1L,
            minDate = today.millis,
            maxDate = lastDay.millis,
            calendarOrientation = 0,
            currentDay = today.millis,
            disabledDays = disabledDays.toSet(),
            calendarBackgroundColor = color(R.color.white_100),
            monthTextColor = color(R.color.black_100),
            otherDayTextColor = color(R.color.transparent),
            dayTextColor = color(R.color.black_100),
            disabledDayBackgroundColor = color(R.color.light_gray),
            disabledDayTextColor = color(R.color.white_100),
            selectedDayBackgroundColor = color(R.color.colorBraririo),
            selectionType = 0,
            connectedDayBackgroundColor = color(R.color.colorBraririo),
            weekDayTitleTextColor = color(R.color.grey_06),
            currentDayTextColor = color(R.color.black_100)
        )

        calendarView.build(settings)
        calendarView.setOnClickDayListener(object : CalendarView.OnClickDayListener {

            override fun onClickDay(day: Day) {
                onDaySelected(day)
            }
        })
    }

    /**
     * The selection and the hour controls are both rebuilt on every day click.
     */
    private fun onDaySelected(day: Day) {
        daySelected = day.localDate

        // first throws if no schedule entry has the clicked date.
        val bookingSchedule = bookingCalendar.schedule.first {
            it.date == daySelected
        }
        // The day's full schedule is stored before any time is chosen, so a day without times can
        // still be continued with.
        bookingScheduleSelected = bookingSchedule

        // If the day has no time, the schedule is kept with all its times and the hour container
        // is hidden.
        if (bookingSchedule.hasTime()) {
            val possibleSchedules = bookingSchedule.times

            // A day can report hasTime while its times list is null or empty, and then no hour
            // control is shown.
            if (possibleSchedules.isNullOrEmpty()) {
                containerHours.gone()
            } else {
                containerHours.visible()

                // Hasta tres horas se muestran como radio buttons, si hay más en un spinner
                if (possibleSchedules.size <= 3) {
                    spinnerHours.gone()
                    radioGroupHours.visible()
                    // The second and third buttons are hidden first so that buttons left over from
                    // a previously clicked day with more times do not remain visible.
                    radioBtnSecond.gone()
                    radioBtnThird.gone()

                    possibleSchedules.forEachIndexed { index, possibleScheduleTimes ->

                        when (index) {
                            0 -> showRadioButton(radioBtnFirst, bookingSchedule, possibleScheduleTimes)
                            1 -> showRadioButton(radioBtnSecond, bookingSchedule, possibleScheduleTimes)
                            2 -> showRadioButton(radioBtnThird, bookingSchedule, possibleScheduleTimes)
                        }

                    }

                    // Clicking the first button runs its listener, so a time is preselected
                    // whenever the radio group is shown. Buttons past the list size are hidden
                    // before the current times are shown.
                    radioBtnFirst.performClick()

                } else {

                    // More than three times go into the spinner, which is filled with each time's
                    // text.
                    radioGroupHours.gone()
                    spinnerHours.visible()
                    spinnerHours.setHintText(getString(R.string.booking_calendar_hour))
                    spinnerHours.setDropdownList(possibleSchedules.map { it.getTimeText() })
                    spinnerHours.setOnItemSelectedListener(object : SpinnerHintView.OnItemSelectedListener {
                        override fun onItemSelected(isNothingSelected: Boolean, view: View?, position: Int, item: String?) {

                            // A cleared selection keeps whatever was stored before.
                            if (isNothingSelected) return

                            // Matching is done by the displayed text, so two times with the same
                            // text would both be kept in the copy.
                            bookingScheduleSelected = bookingSchedule.copy(
                                times = possibleSchedules.filter { it.getTimeText() == item }
                            )
                        }
                    })
                    // Preselects the first time. bookingSchedule.times is the same list as
                    // possibleSchedules, which is known to be non-empty here.
                    spinnerHours.setItemSelected(bookingSchedule.times[0].getTimeText())
                }
            }
        } else {
            containerHours.gone()
        }
    }

    private fun showRadioButton(radioButton: AppCompatRadioButton,
                                bookingSchedule: CoreBookingScheduleModel,
                                possibleScheduleTimes: CoreScheduleTimesModel) {

        radioButton.visible()
        radioButton.text = possibleScheduleTimes.getTimeText()
        // Each button's listener captures its own time, so clicking it stores a copy of the day's
        // schedule that holds only that time.
        radioButton.setOnClickListener {
            bookingScheduleSelected = bookingSchedule.copy()

            bookingScheduleSelected = bookingSchedule.copy(times = listOf(
                element = possibleScheduleTimes
            ))
        }
    }

    private fun buildDisableDays(start: DateTime, end: DateTime) {
        // If the interval yields a negative day count, nothing is added, but the enabled days are
        // still removed afterwards.
        val daysBetween = Interval(start, end).daysBetween()

        if (daysBetween >= 0) {

            // The range is inclusive. For example, a count of 30 adds 31 days, from start through
            // start plus 30.
            for (i in 0..daysBetween) {
                val currentDay = start.plusDays(i)
                disabledDays.add(currentDay.millis)
            }
        }

        // Eliminamos de la lista de disabled los días enabled
        disabledDays.removeAll(enabledDays)
    }

    /**
     * Passes on the result of any request code unchanged and closes this screen, so it returns
     * straight to its caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }

    companion object {
        //region Extras fields
        private const val KEY_ACTIVITY = "KEY_ACTIVITY"
        private const val KEY_BOOKING_CALENDAR = "KEY_BOOKING_CALENDAR"
        //endregion

        fun getCallingIntent(context: Context,
                             activity: CoreBraririoActivityModel,
                             bookingCalendar: CoreParentBookingCalendarModel
        ) = Intent(context, CoreBookingCalendarActivity::class.java).apply {
            // The values must be Parcelable or Serializable for putExtra to accept them.
            // obtainExtras reads them back under the same keys.
            putExtra(KEY_ACTIVITY, activity)
            putExtra(KEY_BOOKING_CALENDAR, bookingCalendar)
        }
    }
}
