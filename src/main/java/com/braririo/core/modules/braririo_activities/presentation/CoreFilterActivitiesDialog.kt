/*
 * A full-screen dialog that narrows a list of activities by date (today, tomorrow or a picked
 * range), price range, duration range, categories and services. setup wires the toolbar, date
 * buttons, both range bars and the action buttons. setData then captures the request's starting
 * ranges once and builds the bars and checkbox lists from them. Every user change writes straight
 * into the shared request, shows a progress spinner and notifies FilterActivitiesCallback; the
 * see-activities button comes back when the host calls setSizeActivities with a result count.
 * calculateNumberOfFilters recounts the active groups after most changes and reports the total to
 * the callback.
 */
package com.braririo.core.modules.braririo_activities.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.appyvet.materialrangebar.RangeBar
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.date.formatDateText
import com.braririo.core.app.commons.extensions.buildDuration
import com.braririo.core.app.commons.extensions.buildPriceTextSymbol
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.goneFastAnimated
import com.braririo.core.app.commons.extensions.showFastAnimated
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.presentation.dialogs.CoreBaseDialogFullScreen
import com.braririo.core.modules.categories.data.CoreCategoryModel
import com.braririo.core.modules.braririo_activities.domain.CoreFilterRequestModel
import com.braririo.core.modules.services.data.CoreServiceModel
import com.braririo.kosmo.color
import com.braririo.kosmo.drawable
import com.braririo.kosmo.isNotNull
import com.braririo.kosmo.of
import com.braririo.kosmo.then
import com.braririo.kosmo.toPxIn
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.floor

/**
 * The controls change request in place, and that same object is handed to callback.onFilter, so
 * the host sees the dialog's edits directly; setRequest swaps in a new instance.
 */
class CoreFilterActivitiesDialog(
    context: Context,
    internal var request: CoreFilterRequestModel,
    internal val callback: FilterActivitiesCallback
) : CoreBaseDialogFullScreen(context) {

    companion object {
        const val REQUEST_CODE_FILTERS = 1
        const val RANGE_BAR_CONNECTING_LINE_WEIGHT = 4.5f
        const val RANGE_BAR_TICK_HEIGHT = 0
        /**
         * Marker value. Both range listeners fall back to it when a bar is gone or a pin has no
         * mapped duration, and showMinMaxPrice does not hide a price range whose maximum truncates
         * to it.
         */
        const val INVALID_VALUE = -9
        const val KEY_CITY_URL = "KEY_CITY_URL"
    }

    /**
     * Each view below is found in the dialog's view on first access, with no locking, so first use
     * must come after the layout exists.
     */
    private val btnSeeActivities: Button by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<Button>(R.id.btnSeeActivities) }
    private val progressTotalActivities: ProgressBar by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<ProgressBar>(R.id.progressTotalActivities) }
    private val tvResetFilters: TextView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<TextView>(R.id.tvResetFilters) }
    private val containerCategories: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<LinearLayout>(R.id.containerCategories) }
    private val linearCategories: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<LinearLayout>(R.id.linearCategories) }
    private val containerServices: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<LinearLayout>(R.id.containerServices) }
    private val linearServices: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<LinearLayout>(R.id.linearServices) }
    private val containerRangePrice: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<LinearLayout>(R.id.containerRangePrice) }
    private val tvMinPrice: TextView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<TextView>(R.id.tvMinPrice) }
    private val tvMaxPrice: TextView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<TextView>(R.id.tvMaxPrice) }
    private val containerDuration: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<LinearLayout>(R.id.containerDuration) }
    private val tvMinDuration: TextView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<TextView>(R.id.tvMinDuration) }
    private val tvMaxDuration: TextView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<TextView>(R.id.tvMaxDuration) }
    private val rangePrice: RangeBar by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<RangeBar>(R.id.rangePrice) }
    private val rangeDuration: RangeBar by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<RangeBar>(R.id.rangeDuration) }
    private val iconToolbar: ImageView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<ImageView>(R.id.iconToolbar) }
    private val btnToday: TextView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<TextView>(R.id.tvToday) }
    private val btnTomorrow: TextView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<TextView>(R.id.tvTomorrow) }
    private val btnDates: TextView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<TextView>(R.id.tvDates) }
    private val containerDatesText: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<ViewGroup>(R.id.containerDatesText) }
    private val tvFromDate: TextView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<TextView>(R.id.tvFromDate) }
    private val tvToDate: TextView by lazy(LazyThreadSafetyMode.NONE) { view.findViewById<TextView>(R.id.tvToDate) }

    /**
     * True while a date selection (today, tomorrow or a picked range) is applied; it counts as one
     * filter.
     */
    internal var dateRangeActive = false

    /**
     * The date button currently highlighted, or null. Tapping it again deselects it, as handled in
     * changeBackground.
     */
    internal var lastTvCalendarSelected: TextView? = null
    /**
     * Raised only while the reset button runs resetFilters. Category checkbox listeners and
     * changeBackground then skip their own callbacks while everything is cleared in bulk.
     */
    private var isFromReset = false
    /**
     * Baseline range values taken from the first request in setData and never overwritten
     * afterwards; checkbox changes copy them back into the request.
     */
    private var initialMaxPrice: Double? = null
    private var initialMinPrice: Double? = null
    private var initialMaxDuration: Int? = null
    private var initialMinDuration: Int? = null
    /**
     * Maps a duration tick index to its duration in minutes. showMinMaxDuration fills it and the
     * duration bar listener reads it.
     */
    private val durationValuesMap: ArrayMap<Int, Int> = ArrayMap()
    private var shouldSetMaxPrice = false
    private var shouldSetMaxDuration = false

    /**
     * Fallback used by both range listeners; it always equals INVALID_VALUE.
     */
    private val minDurationSelected = INVALID_VALUE

    /**
     * Categories are keyed by categoryId. Services below are keyed by their integer id, while
     * servicesChecked uses that id as text.
     */
    private val categoriesChecked: MutableMap<String, CoreCategoryModel> = mutableMapOf()
    private val categories: MutableMap<String, CoreCategoryModel> = mutableMapOf()

    private val servicesChecked: MutableMap<String, CoreServiceModel> = mutableMapOf()
    private val services: MutableMap<Int, CoreServiceModel> = mutableMapOf()
    /**
     * Every category and service checkbox created, so that resetFilters can uncheck them all.
     */
    private val checkBoxes: ArrayList<CheckBox> = ArrayList()
    private val hoursInADay = TimeUnit.DAYS.toHours(1).toInt()

    private var rangeChanged = false

    /**
     * Counts range-bar callbacks, shared by the price and duration bars. Each callback adds one
     * until the count reaches 6; from then on isFirstTimeRangeChange stays true and every further
     * change sends onFilter. Example: the first six callbacks from either bar are only counted,
     * and the seventh and later ones filter.
     */
    private var timesRangeChange = 0

    private val isFirstTimeRangeChange: Boolean
        get() = timesRangeChange == 6

    override fun contentView() = R.layout.dialog_filter_activities

    /**
     * showRanges attaches the range listeners before setData sets ticks and pins, so any change
     * callbacks fired while the bars are set up reach the listeners and the shared counter.
     */
    override fun setup() {
        initToolbar()
        initCalendar()
        showRanges()
        setupButtons()
        setData()
    }

    private fun setupButtons() {
        // isFromReset is raised only for the duration of resetFilters, so category listeners and
        // changeBackground suppress their per-item callbacks; onResetFilters is sent once instead.
        tvResetFilters.setOnClickListener {
            isFromReset = true
            resetFilters()
            isFromReset = false
        }
        // Cancelling the dialog also resets, but without isFromReset, so per-item callbacks still
        // fire.
        cancelListener = {
            resetFilters()
        }
        // Recounts filters so the host gets the final number, then closes.
        btnSeeActivities.setOnClickListener {
            calculateNumberOfFilters()
            hide()
        }
    }

    /**
     * Unchecking each box fires its listener, which removes the item from the checked maps and the
     * selected lists. Passing the highlighted date button to changeBackground deselects it and
     * clears the request dates. The range bars are not moved here.
     */
    private fun resetFilters() {
        showLoading()
        checkBoxes.forEach { it.isChecked = false }
        lastTvCalendarSelected?.let { changeBackground(it) }
        dateRangeActive = false
        hideContainerDateRangeText()
        callback.onResetFilters()
    }

    /**
     * Same as hideContainerDatesText, but also recounts filters.
     */
    internal fun hideContainerDateRangeText() {
        containerDatesText.gone()
        tvFromDate.text = ""
        tvToDate.text = ""
        calculateNumberOfFilters()
    }

    /**
     * Today and tomorrow select a single day, because toDate defaults to fromDate. The dates
     * button delegates to CalendarClickListener, which is given this dialog.
     */
    private fun initCalendar() {
        btnToday.setOnClickListener { dateRangeClicked(btnToday, LocalDate.now()) }
        btnTomorrow.setOnClickListener { dateRangeClicked(btnTomorrow, LocalDate.now().plusDays(1)) }
        btnDates.setOnClickListener(CalendarClickListener(this))
    }

    /**
     * Shows a picked range, with both dates in the day-month-year pattern.
     */
    internal fun showDatesText(fromDate: LocalDate, toDate: LocalDate) {
        containerDatesText.visible()
        tvFromDate.text = fromDate.formatDateText(CoreDateUtils.DD_MMM_YYYY_FORMAT)
        tvToDate.text = toDate.formatDateText(CoreDateUtils.DD_MMM_YYYY_FORMAT)
    }

    internal fun hideContainerDatesText() {
        containerDatesText.gone()
        tvFromDate.text = ""
        tvToDate.text = ""
    }

    /**
     * Tapping the highlighted button clears the date filter and asks for availability with no
     * dates; any other button sets fromDate..toDate and asks for that range. Both paths show
     * loading until setSizeActivities. The picked-range text is then hidden and changeBackground
     * updates the highlight. On deselection it also clears the request dates again and, outside a
     * reset, calls removeDateAvailability.
     */
    private fun dateRangeClicked(view: TextView, fromDate: LocalDate, toDate: LocalDate = fromDate) {
        if (lastTvCalendarSelected.isNotNull() && lastTvCalendarSelected == view) {
            dateRangeActive = false
            request.fromDate = null
            request.toDate = null
            callback.onDateRangeAvailability()
            showLoading()
        } else {
            dateRangeActive = true
            request.fromDate = fromDate
            request.toDate = toDate
            callback.onDateRangeAvailability(fromDate, toDate)
            showLoading()
        }
        hideContainerDateRangeText()
        changeBackground(view)
        calculateNumberOfFilters()
    }

    /**
     * Three cases. If nothing is highlighted, the tapped view is highlighted. If the tapped view
     * is the highlighted one, it is unhighlighted, forgotten and the dates are cleared. If another
     * view is highlighted, the highlight moves to the tapped view.
     */
    internal fun changeBackground(currentTvCalendarSelected: TextView) {
        if (lastTvCalendarSelected != null) {
            if (lastTvCalendarSelected == currentTvCalendarSelected) {
                disableTvCalendar(lastTvCalendarSelected!!)
                lastTvCalendarSelected = null
                request.fromDate = null
                request.toDate = null
                if (!isFromReset) {
                    callback.removeDateAvailability()
                    showLoading()
                }
            } else {
                disableTvCalendar(lastTvCalendarSelected!!)
                enableTvCalendar(currentTvCalendarSelected)
            }
        } else {
            enableTvCalendar(currentTvCalendarSelected)
        }
    }

    /**
     * Records the view as the selected one; disableTvCalendar does not clear it, so callers must.
     */
    private fun enableTvCalendar(tv: TextView) {
        tv.background.drawable(R.color.colorBraririo)
        tv.textColor = color(R.color.white_100)
        lastTvCalendarSelected = tv
    }

    private fun disableTvCalendar(tv: TextView) {
        tv.background.drawable(R.color.bg_header)
        tv.textColor = color(R.color.braririoBlack)
    }

    private fun initToolbar() {
        // The close icon only hides the dialog. Unlike the see-activities button, it neither
        // resets nor recounts.
        iconToolbar.setImageResource(R.drawable.ic_close)
        iconToolbar.setOnClickListener {
            hide()
        }
        (of(R.id.tvToolbarTitle, dialog) as TextView).setText(R.string.filters)
    }

    private fun showRanges() {
        showRangePrices()
        showRangeDuration()
    }

    private fun showRangePrices() {
        setStyleRange(rangePrice)
        rangePrice.setOnRangeBarChangeListener(object : RangeBar.OnRangeBarChangeListener {
            override fun onTouchEnded(rangeBar: RangeBar?) {}

            override fun onTouchStarted(rangeBar: RangeBar?) {}

            override fun onRangeChangeListener(
                rangeBar: RangeBar,
                leftPinIndex: Int,
                rightPinIndex: Int,
                leftPinValue: String,
                rightPinValue: String
            ) {
                // Pin values are tick values as strings, which here are prices, because the pin
                // formatter returns them unchanged.
                var minValueSelected = leftPinValue.toFloat()
                var maxValueSelected = rightPinValue.toFloat()

                // When the bar itself is gone, both ends become INVALID_VALUE, giving minPrice =
                // maxPrice = -9.0 in the request.
                if (rangeBar.visibility == View.GONE) {
                    minValueSelected = minDurationSelected.toFloat()
                    maxValueSelected = minValueSelected
                }

                tvMinPrice.text = minValueSelected.buildPriceTextSymbol()
                tvMaxPrice.text = maxValueSelected.buildPriceTextSymbol()

                rangeChanged = true
                request.minPrice = minValueSelected.toDouble()
                request.maxPrice = maxValueSelected.toDouble()

                // The labels and the request are updated on every callback, but filtering only
                // starts once the shared counter has reached 6; earlier callbacks just advance it.
                if (isFirstTimeRangeChange) {
                    showLoading()
                    showResetButton()
                    callback.onFilter(request)
                } else {
                    timesRangeChange++
                }
            }
        })

        // An identity formatter keeps each pin label equal to the raw tick value.
        rangePrice.setPinTextFormatter { value -> value }
    }

    private fun showRangeDuration() {
        setStyleRange(rangeDuration)
        rangeDuration.setOnRangeBarChangeListener(object : RangeBar.OnRangeBarChangeListener {
            override fun onTouchEnded(rangeBar: RangeBar?) {
            }

            override fun onTouchStarted(rangeBar: RangeBar?) {
            }

            override fun onRangeChangeListener(
                rangeBar: RangeBar,
                leftPinIndex: Int,
                rightPinIndex: Int,
                leftPinValue: String,
                rightPinValue: String
            ) {
                // Pin values here are tick indices starting at 0. durationValuesMap turns them
                // into minutes, and an unmapped index yields INVALID_VALUE. Example: for a map
                // built from 90 to 3000 minutes, index 24 gives 2880 minutes (48 hours).
                val minValueSelectedIndex = leftPinValue.toInt()
                val minValueSelected: Int = if (durationValuesMap.containsKey(minValueSelectedIndex)) {
                    durationValuesMap[minValueSelectedIndex]!!
                } else {
                    minDurationSelected
                }

                val maxValueSelectedIndex = rightPinValue.toInt()
                val maxValueSelected: Int = if (durationValuesMap.containsKey(maxValueSelectedIndex)) {
                    durationValuesMap[maxValueSelectedIndex]!!
                } else {
                    minDurationSelected
                }

                tvMinDuration.text = minValueSelected.buildDuration()
                tvMaxDuration.text = maxValueSelected.buildDuration()
                rangeChanged = true
                request.minDuration = minValueSelected
                request.maxDuration = maxValueSelected
                // Same counter rule as the price bar, except the request is sent before loading is
                // shown.
                if (isFirstTimeRangeChange) {
                    callback.onFilter(request)
                    showLoading()
                    showResetButton()
                } else {
                    timesRangeChange++
                }
            }
        })
    }

    /**
     * calculateNumberOfFilters handles the reset link's visibility, so this only recounts.
     */
    private fun showResetButton() {
        calculateNumberOfFilters()
    }

    /**
     * Shared styling for both bars. Ticks are drawn with zero height.
     */
    private fun setStyleRange(rangeBar: RangeBar) {
        rangeBar.setConnectingLineColor(ContextCompat.getColor(context, R.color.colorBraririo))
        rangeBar.setConnectingLineWeight(RANGE_BAR_CONNECTING_LINE_WEIGHT)
        rangeBar.setTickHeight(RANGE_BAR_TICK_HEIGHT.toFloat())
    }

    /**
     * The initial ranges are captured only while they are null, so they reflect the first request
     * and survive setRequest. The UI is built only on that first call or when reset is true.
     */
    private fun setData(reset: Boolean = false) {
        var isFirstSetup = false
        
        // A null initialMaxDuration alone marks the first setup.
        if (initialMaxDuration == null) {
            isFirstSetup = true
            initialMaxDuration = request.maxDuration
        }

        if (initialMinDuration == null) {
            initialMinDuration = request.minDuration
        }

        if (initialMaxPrice == null) {
            initialMaxPrice = request.maxPrice
        }

        if (initialMinPrice == null) {
            initialMinPrice = request.minPrice
        }

        if (isFirstSetup || reset) {
            // The shown bounds are passed as both pairs; the pins come from the captured initial
            // values instead.
            showMinMaxPrice(request.minPriceShow, request.maxPriceShow, request.minPriceShow, request.maxPriceShow)
            showMinMaxDuration(request.minDurationShow, request.maxDurationShow, request.minDurationShow, request.maxDurationShow)
            showCategories(request.categories)
            showServices(request.services)
        }
    }

    /**
     * The tick span is widened to whole units: floor of the shown minimum, ceil of the shown
     * maximum. The pins sit on the ceil of the initial min and max. Example: shown 12.3 to 87.2
     * with initial 20.5 to 60.1 gives ticks 12..88 and pins at 21 and 61.
     */
    private fun showMinMaxPrice(minPrice: Double, maxPrice: Double, minPriceShow: Double, maxPriceShow: Double) {
        val minPriceRounded = floor(minPriceShow).toFloat()
        val maxPriceShowRounded = ceil(maxPriceShow).toFloat()
        val minPriceRounded2 = ceil(initialMinPrice ?: 0.0).toFloat()
        val maxPriceRounded = ceil(initialMaxPrice ?: 0.0).toFloat()

        shouldSetMaxPrice = false

        tvMinPrice.text = minPriceRounded2.buildPriceTextSymbol()
        tvMaxPrice.text = maxPriceRounded.buildPriceTextSymbol()

        // Hidden when both ends truncate to the same whole number (10.2 and 10.9 both give 10),
        // unless that number is INVALID_VALUE.
        if (minPrice.toInt() == maxPrice.toInt() && maxPrice.toInt() != INVALID_VALUE) {
            containerRangePrice.visibility = View.GONE
        } else {
            containerRangePrice.visibility = View.VISIBLE
            // If the bar rejects these ticks or pins with an exception, the inputs are logged with
            // it and the dialog carries on.
            try {
                rangePrice.tickEnd = maxPriceShowRounded
                rangePrice.tickStart = minPriceRounded
                rangePrice.setRangePinsByValue(minPriceRounded2, maxPriceRounded)
            } catch (e: Exception) {
                CoreManager.crashlytics.run {
                    log(mapOf(
                        "requestRangePrice" to request.toString(),
                        "maxPriceRounded" to maxPriceRounded,
                        "maxPriceShowRounded" to maxPriceShowRounded,
                        "maxPrice" to maxPrice,
                        "maxPriceShow" to maxPriceShow,
                        "minPriceRounded" to minPriceRounded2,
                        "minPriceShowRounded" to minPriceRounded,
                        "minPrice" to minPrice,
                        "minPriceShow" to minPriceShow
                    ).toString())
                    recordException(e)
                }
            }
        }

        calculateNumberOfFilters()
    }

    /**
     * Builds an index-based scale from the hour of minDurationShow to at least the hour of
     * maxDurationShow. Ticks step one hour up to 24 hours, then one day, and hours come from
     * truncating minutes. Example: 90 to 3000 minutes gives hours 1..24 at indices 0..23, then 48
     * and 72 at indices 24 and 25, so the last tick can pass the maximum.
     */
    private fun showMinMaxDuration(minDurationV: Int, maxDurationV: Int, minDurationShow: Int, maxDurationShow: Int) {
        val minDurationRounded: Int = initialMinDuration!!
        val maxDurationRounded: Int = initialMaxDuration!!

        shouldSetMaxDuration = false

        // Hidden when the initial min and max format to the same text. Returning here leaves
        // durationValuesMap and the bar's ticks as they were.
        if (initialMinDuration!!.buildDuration() == initialMaxDuration!!.buildDuration()) {
            containerDuration.visibility = View.GONE
            return
        }

        containerDuration.visibility = View.VISIBLE

        val minDurationRoundedFormatted = minDurationRounded.buildDuration()
        val maxDurationRoundedFormatted = maxDurationRounded.buildDuration()

        tvMinDuration.text = minDurationRoundedFormatted
        tvMaxDuration.text = maxDurationRoundedFormatted

        var index = 0
        var value = TimeUnit.MINUTES.toHours(minDurationShow.toLong()).toInt()
        val maxHoursShow = TimeUnit.MINUTES.toHours(maxDurationShow.toLong()).toInt()

        durationValuesMap[index] = TimeUnit.HOURS.toMinutes(value.toLong()).toInt()

        var leftPinValue = index
        var rightPinValue = index

        // Ticks advance one hour at a time below a day, then one day at a time
        while (value < maxHoursShow) {
            index++
            value = if (value >= hoursInADay) value + hoursInADay else value + 1
            durationValuesMap[index] = TimeUnit.HOURS.toMinutes(value.toLong()).toInt()


            // Tick hours strictly increase, so at most one tick matches each pin. With no match a
            // pin stays at index 0, which is also where a match on the starting hour lands.
            if (value == TimeUnit.MINUTES.toHours(minDurationRounded.toLong()).toInt()) {
                leftPinValue = index
            }

            if (value == TimeUnit.MINUTES.toHours(maxDurationRounded.toLong()).toInt()) {
                rightPinValue = index
            }
        }

        try {
            // tickEnd is the last index. The bar starts at 0, so each tick's value equals its
            // index.
            rangeDuration.tickEnd = index.toFloat()
        } catch (e: Exception) {
            CoreManager.crashlytics.run {
                log(mapOf(
                    "totalCategoriesChecked" to categoriesChecked.size.toString(),
                    "categories" to categories.toString(),
                    "checkBoxes" to checkBoxes.toString(),
                    "leftPinValue" to leftPinValue.toString(),
                    "rightPinValue" to rightPinValue.toString(),
                    "tickCountShow" to index.toString(),
                    "minHoursShow" to value.toString(),
                    "maxHoursShow" to maxHoursShow.toString(),
                    "durationValuesMap" to durationValuesMap.toString(),
                    "request" to request.toString()
                ).toString())
                recordException(e)
            }
        }
        rangeDuration.tickStart = 0f
        // Pins are placed by index, matching the listener, which reads pin values as indices.
        rangeDuration.setRangePinsByIndices(leftPinValue, rightPinValue)
    }

    /**
     * The lookup map is rebuilt on each call, but a checkbox is created only when linearCategories
     * holds none tagged with that categoryId. An empty list hides the whole section.
     */
    private fun showCategories(categories: List<CoreCategoryModel>) {
        this.categories.clear()
        if (categories.isNotEmpty()) {
            for (category in categories) this.categories[category.categoryId] = category
        }
        if (categories.isNotEmpty()) {
            for (category in categories) {
                if (linearCategories.findViewWithTag<AppCompatCheckBox?>(category.categoryId) != null) continue
                val checkBox = AppCompatCheckBox(context).apply {
                    layoutParams = LinearLayoutCompat.LayoutParams(matchParent, 36.toPxIn(context))
                    tag = category.categoryId
                    text = category.name
                    typeface = ResourcesCompat.getFont(getContext(), R.font.montserrat_regular)
                }
                // Each change first copies the captured initial ranges back into the request, so
                // toggling a category drops any price or duration narrowing from the request; the
                // bars themselves are not moved here.
                checkBox.setOnCheckedChangeListener { box: CompoundButton, isChecked: Boolean ->
                    if (isChecked) {
                        // Only categories present in the map are recorded, each at most once.
                        if (!categoriesChecked.containsKey(box.tag) && this.categories.containsKey(box.tag)) {
                            this.categories[box.tag]?.also {
                                categoriesChecked[it.categoryId] = it
                            }
                        }
                    } else {
                        if (categoriesChecked.containsKey(box.tag)) categoriesChecked.remove(box.tag)
                    }
                    if (categoriesChecked.isEmpty()) {
                        shouldSetMaxPrice = true
                        shouldSetMaxDuration = true
                    }
                    request.minDurationShow = initialMinDuration!!
                    request.maxDurationShow = initialMaxDuration!!
                    request.minDuration = initialMinDuration!!
                    request.maxDuration = initialMaxDuration!!
                    request.minPriceShow = initialMinPrice!!
                    request.maxPriceShow = initialMaxPrice!!
                    request.minPrice = initialMinPrice!!
                    request.maxPrice = initialMaxPrice!!
                    if (isChecked) {
                        // Adds or removes the loop item captured by this listener, not an item
                        // looked up by tag.
                        request.selectedCategories.add(category)
                    } else {
                        request.selectedCategories.remove(category)
                    }

                    // Skipped during the reset button's bulk uncheck; cancel and normal taps still
                    // filter.
                    if (!isFromReset) {
                        callback.onFilter(request)
                        showLoading()
                        showResetButton()
                    }
                }
                checkBoxes.add(checkBox)
                linearCategories.addView(checkBox)
            }
        } else {
            containerCategories.visibility = View.GONE
        }
        calculateNumberOfFilters()
    }

    /**
     * Built the same way as showCategories, but lookups in services use the tag as an Int id.
     */
    private fun showServices(services: List<CoreServiceModel>) {
        this.services.clear()
        if (services.isNotEmpty()) {
            for (service in services) this.services[service.id] = service
        }
        if (services.isNotEmpty()) {
            for (service in services) {
                if (linearServices.findViewWithTag<AppCompatCheckBox?>(service.id.toString()) != null) continue
                val checkBox = AppCompatCheckBox(context).apply {
                    layoutParams = LinearLayoutCompat.LayoutParams(matchParent, 36.toPxIn(context))
                    tag = service.id
                    text = service.name
                    typeface = ResourcesCompat.getFont(getContext(), R.font.montserrat_regular)
                }
                checkBox.setOnCheckedChangeListener { box: CompoundButton, isChecked: Boolean ->
                    if (isChecked) {
                        // box.tag holds the Int id, which matches the services map keys.
                        if (!servicesChecked.containsKey(box.tag) && this.services.containsKey(box.tag)) {
                            this.services[box.tag]?.also {
                                servicesChecked[it.id.toString()] = it
                            }
                        }
                    } else {
                        // Checked services are keyed by the id as text, the tag holds the id itself
                        if (servicesChecked.containsKey(box.tag.toString())) servicesChecked.remove(box.tag.toString())
                    }
                    if (servicesChecked.isEmpty()) {
                        shouldSetMaxPrice = true
                        shouldSetMaxDuration = true
                    }
                    request.minDurationShow = initialMinDuration!!
                    request.maxDurationShow = initialMaxDuration!!
                    request.minDuration = initialMinDuration!!
                    request.maxDuration = initialMaxDuration!!
                    request.minPriceShow = initialMinPrice!!
                    request.maxPriceShow = initialMaxPrice!!
                    request.minPrice = initialMinPrice!!
                    request.maxPrice = initialMaxPrice!!
                    if (isChecked) {
                        request.selectedServices.add(service)
                    } else {
                        request.selectedServices.remove(service)
                    }
                    // Sent on every change, including unchecks made by resetFilters.
                    callback.onFilter(request)
                    showLoading()
                    showResetButton()
                }
                checkBoxes.add(checkBox)
                linearServices.addView(checkBox)
            }
        } else {
            containerServices.visibility = View.GONE
        }
        showResetButton()
        calculateNumberOfFilters()
    }

    /**
     * Counts one filter per active group, so at most five: price, duration, any category, any
     * service, a date. A bar is active unless its left pin is at index 0 and its right pin at
     * index tickEnd minus tickStart. Example: both bars at their ends, two categories checked and
     * a date set gives 2.
     */
    internal fun calculateNumberOfFilters() {
        var totalFilters = 0
        // A range counts as a filter once its pins are no longer at both ends
        val isPriceActive = !(rangePrice.leftIndex == 0 && rangePrice.rightIndex.toFloat() == rangePrice.tickEnd - rangePrice.tickStart)
        val isDurationActive = !(rangeDuration.leftIndex == 0 && rangeDuration.rightIndex.toFloat() == rangeDuration.tickEnd - rangeDuration.tickStart)

        if (isPriceActive) {
            totalFilters++
        }
        if (isDurationActive) {
            totalFilters++
        }
        if (categoriesChecked.isNotEmpty()) {
            totalFilters++
        }
        if (servicesChecked.isNotEmpty()) {
            totalFilters++
        }
        if (dateRangeActive) {
            totalFilters++
        }

        (totalFilters > 0).then(tvResetFilters.visible()) ?: tvResetFilters.gone()

        // The host receives the count on every recount, including those made during setup.
        callback.setNumberOfFilters(totalFilters)
    }

    /**
     * The host calls this with the result count to end loading. hideLoading enables the button
     * first, so the count check must come after it; zero results leaves the button disabled,
     * showing the plural text for 0.
     */
    fun setSizeActivities(sizeActivities: Int) {
        hideLoading()
        btnSeeActivities.isEnabled = sizeActivities > 0
        btnSeeActivities.text = context.resources.getQuantityString(R.plurals.activities_see, sizeActivities, sizeActivities)
    }

    /**
     * The button stays hidden and disabled until setSizeActivities is called.
     */
    internal fun showLoading() {
        progressTotalActivities.showFastAnimated()
        btnSeeActivities.goneFastAnimated()
        btnSeeActivities.isEnabled = false
    }

    private fun hideLoading() {
        btnSeeActivities.showFastAnimated()
        btnSeeActivities.isEnabled = true
        progressTotalActivities.goneFastAnimated()
    }

    /**
     * Reruns setup, which attaches the listeners again. Because the initial values are already
     * captured, setData does not rebuild the lists or ranges for the new request.
     */
    fun setRequest(request: CoreFilterRequestModel) {
        this.request = request
        setup()
    }

    /**
     * onFilter, onResetFilters and the date callbacks are each paired with showLoading, which ends
     * only when setSizeActivities is called.
     */
    interface FilterActivitiesCallback {
        fun onDateRangeAvailability(fromDate: LocalDate? = null, toDate: LocalDate? = null)
        fun onFilter(request: CoreFilterRequestModel)
        fun onResetFilters()
        fun removeDateAvailability()
        fun setNumberOfFilters(filters: Int)
    }
}
