/*
 * Shows an existing booking for editing: a calendar of bookable days with an hour list for each
 * day, the guest's contact fields, a phone-prefix dropdown and, when present, accommodation
 * entries. setup runs once and its order matters: the extras are read first, the disabled-day list
 * is built from the calendar model, and then the calendar, hour spinner and form are filled from
 * the original booking. The chosen day, hour and prefix are kept in fields that the listeners
 * overwrite. On save, these values and the field texts are folded into a copy of the original
 * booking, and the copy is compared with the original to decide between the confirm-changes screen
 * and a toast. When the confirm or cancel screens return OK, that result is passed on to this
 * activity's caller and the activity closes.
 */
package com.braririo.core.modules.modify_booking.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import com.braririo.core.app.commons.date.daysBetween
import com.braririo.core.app.commons.date.getFirstDayOfMonth
import com.braririo.core.app.commons.date.getLastDayOfMonth
import com.braririo.core.app.commons.date.getMillis
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.calendar.model.Day
import com.braririo.core.app.presentation.calendar.settings.CalendarViewSettingsManager
import com.braririo.core.app.presentation.calendar.view.CalendarView
import com.braririo.core.app.presentation.input_texts.ClearFocusEditText
import com.braririo.core.app.presentation.input_texts.showErrorIfIsEmpty
import com.braririo.core.app.presentation.input_texts.value
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.app.presentation.spinners.SpinnerHintView
import com.braririo.core.modules.booking_activity_detail.data.model.AccommodationModel
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel
import com.braririo.core.modules.bookings.modify_booking.data.models.OldCoreBookingCalendarModel
import com.braririo.kosmo.color
import com.google.android.material.button.MaterialButton
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.Interval
import org.joda.time.LocalDate

class CoreModifyBookingActivity : DefaultActivity() {

    /**
     * Made visible by showWarnings when the original booking reports a pending reservation change.
     */
    private val containerPendingReservationChange by lazy {
        findViewById<LinearLayout>(R.id.containerPendingReservationChange)
    }

    /**
     * Shown when the booking has no cancel price and hidden otherwise.
     */
    private val containerNonRefundableBooking by lazy {
        findViewById<LinearLayout>(R.id.containerNonRefundableBooking)
    }
    private val calendarView by lazy { findViewById<CalendarView>(R.id.calendarView) }
    private val containerHours by lazy { findViewById<LinearLayout>(R.id.containerHours) }
    private val spinnerHours by lazy { findViewById<SpinnerHintView>(R.id.spinnerHours) }
    private val edtName by lazy { findViewById<ClearFocusEditText>(R.id.edtName) }
    private val edtSurname by lazy { findViewById<ClearFocusEditText>(R.id.edtSurname) }
    private val edtEmail by lazy { findViewById<ClearFocusEditText>(R.id.edtEmail) }
    private val edtPhone by lazy { findViewById<ClearFocusEditText>(R.id.edtPhone) }
    private val containerPhonePrefix by lazy { findViewById<RelativeLayout>(R.id.containerPhonePrefix) }
    private val spinnerPhonePrefixes by lazy { findViewById<SpinnerHintView>(R.id.spinnerPhonePrefixes) }
    private val tvBookingActivityType by lazy { findViewById<TextView>(R.id.tvBookingActivityType) }
    private val tvPeople by lazy { findViewById<TextView>(R.id.tvPeople) }
    private val edtPhonePrefix by lazy { findViewById<ClearFocusEditText>(R.id.edtPhonePrefix) }
    private val edtComments by lazy { findViewById<ClearFocusEditText>(R.id.edtComments) }
    private val recyclerAccommodations by lazy { findViewById<RecyclerView>(R.id.recyclerAccommodations) }
    private val btnCancelBooking by lazy { findViewById<MaterialButton>(R.id.btnCancelBooking) }
    private val btnSaveChanges by lazy { findViewById<MaterialButton>(R.id.btnSaveChanges) }

    private val iconToolbar by lazy { findViewById<ImageView>(R.id.iconToolbar) }
    private val tvToolbarTitle by lazy { findViewById<TextView>(R.id.tvToolbarTitle) }

    private val layoutRes =
        R.layout.activity_modify_booking
    /**
     * Start-of-day millis values of the days the calendar greys out. buildDisableDays fills this
     * list once, and initCalendar copies it into a set when the calendar is built, so later
     * changes to this list don't reach the view.
     */
    private val disabledDays = mutableListOf<Long>()

    /**
     * Start of today in the current zone, taken once when the activity object is created. lastDay
     * is one year ahead minus one day, the same bound that initCalendar passes as maxDate.
     */
    private val today = CoreDateUtilsImpl().nowCurrentZoneZeroMillisDay()
    private val lastDay = today.plusYears(1).minusDays(1)
    /**
     * Set by onDaySelected. It is non-null once initCalendar has run, which buildBookingCopy
     * relies on for date!!.
     */
    private var daySelected: LocalDate? = null
    /**
     * Hour text from the spinner. It stays null until the original time is preselected or the user
     * picks an hour.
     */
    private var hourSelected: String? = null
    /**
     * Holds digits only, in the form written into the booking copy.
     */
    private var phonePrefixSelected: String? = null
    /**
     * The full dropdown entry that matched the booking's prefix, or null when none did. fillForm
     * shows it in edtPhonePrefix.
     */
    private var prefixBookingOriginal: String? = null
    private lateinit var calendarModifyBooking: OldCoreBookingCalendarModel
    private lateinit var bookingActivityDetailOriginal: CoreBookingActivityDetailModel
    /**
     * Rebuilt by buildBookingCopy on each save press and read only after that.
     */
    private lateinit var bookingActivityDetailCopy: CoreBookingActivityDetailModel
    private lateinit var accommodationsAdapter: AccommodationInformationAdapter


    companion object {
        private const val KEY_CALENDAR_MODIFY_BOOKING =
            "KEY_CALENDAR_MODIFY_BOOKING"
        private const val KEY_BOOKING_ACTIVITY_DETAIL =
            "KEY_BOOKING_ACTIVITY_DETAIL"

        /**
         * Both models go in as Serializable extras under the keys that obtainExtras reads back and
         * casts, so the types must match on both sides.
         */
        fun getCallingIntent(
            context: Context,
            bookingActivityDetail: CoreBookingActivityDetailModel,
            calendar: OldCoreBookingCalendarModel
        ): Intent {
            return Intent(context, CoreModifyBookingActivity::class.java).apply {
                putExtra(KEY_CALENDAR_MODIFY_BOOKING, calendar as Serializable)
                putExtra(KEY_BOOKING_ACTIVITY_DETAIL, bookingActivityDetail as Serializable)
            }
        }
    }

    override fun getActivityLayout(): Int {
        return layoutRes
    }

    /**
     * obtainExtras must run before any step that reads the two lateinit models. buildDisableDays
     * must run before initCalendar takes its snapshot of disabledDays.
     */
    override fun setup() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        initToolbar()
        obtainExtras()
        // The disabled range covers whole months: from the first day of the current month to the
        // last day of the month holding lastDay. This is wider than the calendar's min and max
        // dates.
        val firstDay = today.getFirstDayOfMonth()
        val lastDayOfMonth = lastDay.getLastDayOfMonth()
        buildDisableDays(firstDay, lastDayOfMonth)
        showWarnings()
        initCalendar()
        setupForm()
        initBtnCancelBooking()
        initBtnSaveChanges()
    }

    private fun showWarnings() {
        if (bookingActivityDetailOriginal.isPendingReservationChange()) {
            containerPendingReservationChange.visibility = View.VISIBLE
        }

        if (!bookingActivityDetailOriginal.hasCancelPrice()) {
            containerNonRefundableBooking.visibility = View.VISIBLE
        } else {
            containerNonRefundableBooking.visibility = View.GONE
        }
    }

    private fun initToolbar() {
        tvToolbarTitle.setText(R.string.title_manage_booking)
        iconToolbar.setOnClickListener { if (it is ImageView) onBackPressed() }
    }

    private fun buildDisableDays(firstDay: DateTime, lastDay: DateTime) {
        // Every day in the range starts disabled; days with availability are enabled again below
        val daysCount = Interval(firstDay, lastDay).daysBetween()
        for (day in 0..daysCount) {
            val dayValue = firstDay.plusDays(day)
            disabledDays.add(dayValue.millis)
        }
        // Only exact millis matches are removed, so the model's day values must use the same
        // start-of-day form as firstDay.plusDays.
        disabledDays.removeAll(calendarModifyBooking.allDaysMillis)
    }

    private fun obtainExtras() {
        calendarModifyBooking = getExtra(KEY_CALENDAR_MODIFY_BOOKING) as OldCoreBookingCalendarModel
        bookingActivityDetailOriginal =
            getExtra(KEY_BOOKING_ACTIVITY_DETAIL) as CoreBookingActivityDetailModel
    }

    private fun initCalendar() {
        // This runs after buildDisableDays, so disabledDays reflects the model as it was before
        // this call.
        calendarModifyBooking.addIfNotExists(
            bookingActivityDetailOriginal.date, bookingActivityDetailOriginal.time
        )

        // selectedDay and shownDay open the calendar on the booking's date. minDate and maxDate
        // limit it to the span from today to one year minus a day ahead.
        val calendarViewSettings = CalendarViewSettingsManager(
            selectedDay = CoreDateUtilsImpl().getMillisZoneUTC(bookingActivityDetailOriginal.date),
            minDate = CoreDateUtilsImpl().nowCurrentZoneZeroMillisDay().millis,
            maxDate = CoreDateUtilsImpl().nowCurrentZoneZeroMillisDay().plusYears(1).minusDays(1).millis,
            shownDay = CoreDateUtilsImpl().getMillisZoneUTC(bookingActivityDetailOriginal.date),
            disabledDays = disabledDays.toSet(),
            calendarBackgroundColor = color(R.color.white_100),
            monthTextColor = color(R.color.black_100),
            otherDayTextColor = color(R.color.transparent),
            dayTextColor = color(R.color.black_100),
            disabledDayTextColor = color(R.color.white_100),
            selectedDayBackgroundColor = color(R.color.colorBraririo),
            connectedDayBackgroundColor = color(R.color.colorBraririo),
            weekDayTitleTextColor = color(R.color.grey_06),
            currentDayTextColor = color(R.color.black_100),
            currentDay = bookingActivityDetailOriginal.date.getMillis()
        )

        calendarView.build(calendarViewSettings)

        calendarView.setOnClickDayListener(object : CalendarView.OnClickDayListener {
            override fun onClickDay(day: Day) {
                onDaySelected(day)
            }
        })

        // Takes the same path as a tap on the booking's own day, so daySelected and the hour
        // spinner are set before the user touches anything.
        onDaySelected(Day(bookingActivityDetailOriginal.date))
    }

    private fun onDaySelected(day: Day) {
        daySelected = day.localDate
        // Copied into a new mutable list so the original time can be appended without touching the
        // model's list.
        val hours = calendarModifyBooking.getHours(day).toMutableList()
        val hour = bookingActivityDetailOriginal.time
        // On the booking's own day, its time is appended when the model lacks it. For example,
        // with hours ["09:00","11:00"] and a time of "10:00", the spinner gets
        // ["09:00","11:00","10:00"]. On other days, or when the time is null, the list is left as
        // it is.
        if (bookingActivityDetailOriginal.date.isEqual(day.localDate) && !hours.contains(hour) && hour != null) {
            hours.add(hour)
        }
        // When there are no hours, the container is hidden and the listener and preselection below
        // are skipped.
        if (hours.isEmpty()) {
            containerHours.visibility = View.GONE
        } else {
            containerHours.visibility = View.VISIBLE
            spinnerHours.setDropdownList(hours)
            // A new listener replaces the previous one on every day change, and an empty choice
            // leaves hourSelected untouched.
            spinnerHours.setOnItemSelectedListener(object : SpinnerHintView.OnItemSelectedListener {
                override fun onItemSelected(
                    isNothingSelected: Boolean,
                    view: View?,
                    index: Int,
                    item: String?
                ) {
                    if (isNothingSelected) return
                    hourSelected = item
                }
            })
            // The original booking time is preselected only when the day's list holds it;
            // otherwise no hour is chosen until the user picks one.
            hourSelected = bookingActivityDetailOriginal.time?.takeIf { hours.contains(it) }
            hourSelected?.let { spinnerHours.setItemSelected(it) }
        }
    }

    private fun setupForm() {
        initForm()
        fillForm()
    }

    private fun initForm() {
        edtName.showErrorIfIsEmpty()
        edtSurname.showErrorIfIsEmpty()
        edtEmail.showErrorIfIsEmpty()
        edtPhone.showErrorIfIsEmpty()
        // Taps anywhere on the prefix container open the dropdown.
        containerPhonePrefix.setOnClickListener { if (it is RelativeLayout) spinnerPhonePrefixes.performClick() }
        loadPhonePrefixes()
    }

    private fun loadPhonePrefixes() {
        // Entries are full display strings. Only their "(+digits)" ending is used to match the
        // booking's prefix, and only their digits are stored.
        val phonePrefixes = resources.getStringArray(R.array.countries_prefix_codes).toList()
        val selectedPhonePrefix =
            phonePrefixes.filter {
                it.endsWith(
                    ((if (bookingActivityDetailOriginal.phonePrefix.startsWith("+")) "(" else "(+") + bookingActivityDetailOriginal.phonePrefix + ")")
                )
            }
        // The first prefix entry whose text ends in "(+<prefix>)" is taken. A stored prefix with
        // or without a leading "+" matches the same entry, so "34" and "+34" both look for
        // "(+34)". If nothing matches, no entry is selected and the booking's own digits are kept.
        prefixBookingOriginal = selectedPhonePrefix.firstOrNull()
        spinnerPhonePrefixes.setDropdownList(phonePrefixes)
        spinnerPhonePrefixes.setOnItemSelectedListener(object : SpinnerHintView.OnItemSelectedListener {
            override fun onItemSelected(
                isNothingSelected: Boolean,
                view: View?,
                index: Int,
                item: String?
            ) {
                if (isNothingSelected) return
                // Every non-digit is stripped from the chosen entry, so an entry ending in "(+34)"
                // is stored as "34", as the booking's own prefix is until the user picks one.
                phonePrefixSelected = item!!.replace("[^0-9]".toRegex(), "")
            }
        })
        // Seeds the selection before any user pick: from the matched entry's digits, or else from
        // the booking's own prefix with non-digits dropped. A stored "+34" with no matching entry
        // becomes "34".
        phonePrefixSelected = (prefixBookingOriginal ?: bookingActivityDetailOriginal.phonePrefix).replace("[^0-9]".toRegex(), "")
        // The spinner shows a preselected entry only when one matched.
        prefixBookingOriginal?.let { spinnerPhonePrefixes.setItemSelected(it) }
    }

    private fun fillForm() {
        tvBookingActivityType.text = bookingActivityDetailOriginal.tourGrade
        tvPeople.text = bookingActivityDetailOriginal.getPeopleInformation()
        edtName.setText(bookingActivityDetailOriginal.name)
        edtSurname.setText(bookingActivityDetailOriginal.surname)
        edtEmail.setText(bookingActivityDetailOriginal.email)
        if (!prefixBookingOriginal.isNullOrEmpty()) {
            edtPhonePrefix.setText(prefixBookingOriginal)
        }
        edtPhone.setText(bookingActivityDetailOriginal.phone)
        if (!bookingActivityDetailOriginal.comments.isNullOrEmpty()) {
            edtComments.setText(bookingActivityDetailOriginal.comments)
        }
        if (bookingActivityDetailOriginal.hasAccommodations()) {
            accommodationsAdapter = AccommodationInformationAdapter(this)
            recyclerAccommodations.adapter = accommodationsAdapter
            // Each accommodation reaches the adapter as its copy() result, not as the original
            // booking's own object. buildBookingCopy later reads the adapter's list back into the
            // copy.
            accommodationsAdapter.setData(bookingActivityDetailOriginal.accommodations!!.map { it.copy() })
        }
    }

    private fun initBtnCancelBooking() {
        btnCancelBooking.setOnClickListener {
            if (it is MaterialButton) {
                // Cancelling goes through the navigator with the unmodified original booking. Its
                // OK result is handled in onActivityResult.
                CoreManager.navigator.navigateCancelBooking(this, bookingActivityDetailOriginal)
            }
        }
    }

    private fun initBtnSaveChanges() {
        btnSaveChanges.setOnClickListener { if (it is MaterialButton) checkChanges() }
    }

    private fun checkChanges() {
        buildBookingCopy()
        // The two models are compared with equals. If the copy equals the original, only a toast
        // appears and nothing navigates.
        if (bookingActivityDetailOriginal != bookingActivityDetailCopy) {
            navigateConfirmChanges()
        } else {
            Toast.makeText(this, R.string.booking_not_modify, Toast.LENGTH_SHORT).show()
        }
    }

    private fun buildBookingCopy() {
        val date = daySelected
        val hour = hourSelected
        val name = edtName.value()
        val surname = edtSurname.value()
        val email = edtEmail.value()
        val comments = edtComments.value()
        // accommodationsAdapter is lateinit and is created in fillForm only when the booking has
        // accommodations, so it is read under the same check.
        val accommodations: List<AccommodationModel> =
            if (bookingActivityDetailOriginal.hasAccommodations()) {
                accommodationsAdapter.accommodations
            } else emptyList()
        // This throws IllegalStateException if no prefix was ever set. loadPhonePrefixes always
        // sets one.
        val prefixSelected = checkNotNull(phonePrefixSelected)
        val phone = edtPhone.value()
        // Every field not named here is carried over from the original unchanged.
        bookingActivityDetailCopy = bookingActivityDetailOriginal.copy(
            date = date!!,
            time = hour,
            name = name,
            surname = surname,
            email = email,
            comments = comments,
            phonePrefix = prefixSelected,
            phone = phone,
            accommodations = accommodations
        )
    }

    private fun navigateConfirmChanges() {
        CoreManager.navigator.navigateConfirmChanges(
            this, bookingActivityDetailOriginal, bookingActivityDetailCopy
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the confirm-changes and cancel flows are handled. Any other request code, or a
        // result other than OK, leaves this screen open.
        if ((requestCode == NavigatorRequestCode.MODIFY_BOOKING_DETAIL.value) || (requestCode == NavigatorRequestCode.CANCEL_BOOKING_DETAIL.value))
            if (resultCode == Activity.RESULT_OK) {
                // The returned data is passed unchanged to this activity's caller before the
                // activity closes.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
    }
}
