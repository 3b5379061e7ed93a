/*
 * Shows one activity booking. It reads the id, pin and email from the intent extras, asks a
 * booking-detail view model for the booking, and fills the header, date, price, voucher and action
 * rows once a success arrives. Two LiveData streams from that view model, the initial request and
 * the API-only refresh, share one observer, so every reload rebuilds the whole screen through
 * setupBookingActivityDetail. A second view model loads a modification calendar, and the edit
 * button waits for it through hasPendingNavigateCalendar when tapped too early. Voucher files are
 * downloaded into app storage, exposed through a FileProvider URI, and results from the modify and
 * cancel flows come back through onActivityResult.
 */
package com.braririo.core.modules.booking_activity_detail.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.commons.coreNavigator
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.commons.currency.CoreCurrenciesCodes
import com.braririo.core.app.commons.currency.CoreCurrenciesSymbols
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.core.app.commons.price.CorePriceUtilsImpl
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.CoreDefaultDialog
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel
import com.braririo.core.modules.booking_activity_detail.data.model.PrintVoucherInfoType
import com.braririo.core.modules.booking_activity_detail.domain.CoreBookingActivityDetailViewModel
import com.braririo.core.modules.booking_activity_detail.presentation.bridge.ModifyOrCancelBridgeStatus
import com.braririo.core.modules.bookings.modify_booking.data.models.OldCoreBookingCalendarModel
import com.braririo.core.modules.bookings.modify_booking.domain.GetModifyBookingViewModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.core.modules.download_pdfs.domain.DownloadFileViewModel
import com.braririo.kosmo.fromHtml
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.onClick
import com.braririo.kosmo.string
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import java.io.File
import java.text.DateFormatSymbols
import kotlinx.coroutines.Dispatchers
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Subclasses supply applicationId, which becomes the FileProvider authority prefix used by
 * buildUriFile.
 */
abstract class CoreAbsBookingActivityDetailActivity : DefaultActivity() {

    companion object {
        /**
         * These keys are read by obtainArgs. The id and pin extras are accepted either as Int or
         * as a numeric String.
         */
        const val KEY_BOOKING_ACTIVITY_ID = "bookingId"
        const val KEY_BOOKING_ACTIVITY_PIN = "bookingPin"
        const val KEY_EMAIL = "email"
    }

    override val activityLayout: Int = R.layout.activity_booking_details

    /**
     * buildUriFile appends ".provider" to this value, so it has to name a FileProvider authority
     * the app declares, or getUriForFile throws.
     */
    abstract val applicationId: String

    /**
     * Used only by the free-tour panel. When it is null, the sent-email line is hidden there.
     */
    private var email: String? = null

    /**
     * Zero means the extra was not supplied in either form. These values, not the loaded booking,
     * drive the detail requests, the calendar query and the download URLs.
     */
    private var activityId: Int = 0
    private var pin: Int = 0

    private val bookingActivityDetailViewModel: CoreBookingActivityDetailViewModel by lazyViewModel()
    private val downloadFileViewModel: DownloadFileViewModel by lazyViewModel()

    /**
     * Stays null until the calendar observer reports. After a failure it holds an empty model
     * rather than null, so a tap on edit does not wait forever.
     */
    private var calendarModifyBooking: OldCoreBookingCalendarModel? = null
    private val getModifyBooking: GetModifyBookingViewModel by lazyViewModel()
    /**
     * Set when edit is tapped before the calendar is loaded. The next calendar result then
     * navigates and clears it.
     */
    private var hasPendingNavigateCalendar = false

    /**
     * Only setupBookingActivityDetail assigns this. The click handlers that read it are installed
     * in that same method, so they exist only after it is set.
     */
    private lateinit var bookingActivityDetail: CoreBookingActivityDetailModel

    /**
     * Holds the resized header URL that setImg computes. The voucher screen receives this value
     * rather than the raw header URL.
     */
    private lateinit var imgUrl: String
    /**
     * These hold bare file names, not paths. They are rebuilt before each download, and the open
     * and share handlers join them to filesDir.
     */
    private lateinit var pdfFile: String
    private lateinit var pkPassFile: String

    /**
     * The dialogs are kept in fields so that their accept callbacks can hide the same instance
     * they showed.
     */
    private var cancelledBookingDialog: CancelledBookingDialog? = null
    private var modifyBookingSuccessDialog: ModifyBookingSuccessDialog? = null

    /**
     * Views are looked up on first use. LazyThreadSafetyMode.NONE skips locking, which suits
     * fields touched only from the main thread.
     */
    private val appBarLayout: AppBarLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val iconToolbar: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.iconToolbar) }
    private val tvToolbarTitle: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvToolbarTitle) }

    private val tvTitleActivityBookingDetail: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvTitleActivityBookingDetail) }

    private val tvBookingNumber: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvBookingNumber) }

    private val tvPeople: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvPeople) }
    private val tvPeopleLabel: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvPeopleLabel) }

    private val tvDayDate: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvDayDate) }
    private val tvMonthYearDate: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvMonthYearDate) }

    private val tvTime: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvTime) }

    private val containerPaxDateTimePrice: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<LinearLayout>(R.id.containerPaxDateTimePrice) }
    private val separatorTime: View by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.separatorTime) }
    private val containerTime: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<LinearLayout>(R.id.containerTime) }

    private val tvCurrency: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvCurrency) }
    private val tvPrice: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvPrice) }

    private val containerCancelBookingBeforeDate: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<LinearLayout>(R.id.containerCancelBookingBeforeDate) }

    private val tvPrintVoucherInfo: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvPrintVoucherInfo) }

    private val containerSeeVoucher: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<LinearLayout>(R.id.containerSeeVoucher) }
    private val btnSeeVoucher: MaterialButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<MaterialButton>(R.id.btnSeeVoucher) }
    private val containerDownloadAndSendPdf: LinearLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<LinearLayout>(R.id.containerDownloadAndSendPdf) }

    private val containerAdditionalInformation: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<RelativeLayout>(R.id.containerAdditionalInformation) }
    private val viewSeparatorMeetingPoint: View by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.viewSeparatorMeetingPoint) }
    private val containerMeetingPoint: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<RelativeLayout>(R.id.containerMeetingPoint) }
    private val containerAddToMyCalendar: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<RelativeLayout>(R.id.containerAddToMyCalendar) }
    private val containerContactSupplier: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<RelativeLayout>(R.id.containerContactSupplier) }
    private val containerNeedHelp: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<RelativeLayout>(R.id.containerNeedHelp) }
    private val containerDownloadPdf: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<RelativeLayout>(R.id.containerDownloadPdf) }
    private val containerSendPdf: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<RelativeLayout>(R.id.containerSendPdf) }
    private val btnDownloadPdf: MaterialButton by lazy(LazyThreadSafetyMode.NONE) { findViewById<MaterialButton>(R.id.btnDownloadPdf) }

    private val imgActivity: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.imgActivity) }
    private val imgEdit: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.imgEdit) }

    private val swipeRefreshBooking: SwipeRefreshLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<SwipeRefreshLayout>(R.id.swipeRefreshBooking) }

    private val containerDownloadPkPass: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById<ViewGroup>(R.id.containerDownloadPkPass) }

    private val containerInfoFreeTourUnregisteredEmail: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById<ViewGroup>(R.id.containerInfoFreeTourUnregisteredEmail) }

    private val tvSentEmail: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.tvSentEmail) }

    /**
     * obtainArgs has to run before the view-model setup, because setRequest and the calendar query
     * both use activityId and pin. The observers are attached before setRequest starts the load.
     */
    override fun setup() {
        initBackToolbar()
        initSwipeRefreshBooking()

        obtainArgs()
        initBookingActivityDetailViewModel()
        initGetModifyBookingViewModel()
        setRequest()
    }

    /**
     * A pull-to-refresh sends the API-only request. hideLoading then stops the swipe spinner when
     * the result arrives.
     */
    private fun initSwipeRefreshBooking() {
        swipeRefreshBooking.setColorSchemeResources(R.color.colorPrimary)
        swipeRefreshBooking.setOnRefreshListener { refreshBookingOnlyApi() }
    }

    /**
     * Clears any loader or swipe spinner still showing when the screen leaves view, for example
     * after handing off to another app.
     */
    override fun onStop() {
        super.onStop()
        hideLoading()
    }

    private fun setRequest() {
        bookingActivityDetailViewModel.setRequest(
            activityId = activityId,
            pin = pin
        )
    }

    /**
     * Results of this request arrive on bookingActivityDetailOnlyApi, which has the same observer
     * as the initial load.
     */
    private fun setRequestOnlyApi() {
        bookingActivityDetailViewModel.setRequestOnlyApi(
            activityId = activityId,
            pin = pin
        )
    }

    private fun obtainArgs() {
        email = getExtraString(KEY_EMAIL)
        activityId = getExtraInt(KEY_BOOKING_ACTIVITY_ID)
        if (activityId == 0) {
            // When the Int lookup gives 0, the same key is read as a String, so an extra passed as
            // "123" becomes 123. A missing string falls back to "0". A non-numeric string makes
            // toInt throw NumberFormatException.
            activityId = (getExtraString(KEY_BOOKING_ACTIVITY_ID) ?: "0").toInt()
        }
        pin = getExtraInt(KEY_BOOKING_ACTIVITY_PIN)
        if (pin == 0) {
            pin = (getExtraString(KEY_BOOKING_ACTIVITY_PIN) ?: "0").toInt()
        }
    }

    private fun initBackToolbar() {
        // The listener keeps its own state. scrollRange caches the total scroll range from the
        // first callback, and isShow remembers whether the title was last shown.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var isShow = true
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when the bar is expanded down to minus the range when
                // it is collapsed. With a range of 400, an offset of -400 sums to 0 and the title
                // appears. Any other offset hides it, once per change.
                if (scrollRange + verticalOffset == 0) {
                    showToolbarTitle()
                    isShow = true
                } else if (isShow) {
                    hideToolbarTitle()
                    isShow = false
                }
            }
        })
        iconToolbar.onClick {
            onBackPressed()
        }
    }

    private fun showToolbarTitle() {
        // The visibility check keeps the 300 ms fade from restarting on every offset callback
        // while the bar stays collapsed.
        if (tvToolbarTitle.visibility != View.VISIBLE) {
            val animation = AlphaAnimation(0f, 1f)
            animation.duration = 300
            tvToolbarTitle.startAnimation(animation)
            tvToolbarTitle.visibility = View.VISIBLE
        }
    }

    private fun hideToolbarTitle() {
        if (tvToolbarTitle.visibility != View.INVISIBLE) {
            val animation = AlphaAnimation(1f, 0f)
            animation.duration = 300
            tvToolbarTitle.startAnimation(animation)
            tvToolbarTitle.visibility = View.INVISIBLE
        }
    }

    private fun setImg() {
        // "-list-m" is tested before "-list" on purpose. "a-list-m.jpg" becomes "a-m.jpg", and
        // "a-list.jpg" also becomes "a-m.jpg". With the order reversed, the first would become
        // "a-m-m.jpg".
        imgUrl = if (bookingActivityDetail.headerImageUrl.contains("-list-m")) {
            bookingActivityDetail.headerImageUrl.replace("-list-m", "-m")
        } else if (bookingActivityDetail.headerImageUrl.contains("-list")) {
            bookingActivityDetail.headerImageUrl.replace("-list", "-m")
        } else bookingActivityDetail.headerImageUrl
        CoreManager.imageUtils.with(baseContext).load(imgUrl).into(imgActivity)
    }

    private fun setActivityTitle() {
        tvTitleActivityBookingDetail.text = bookingActivityDetail.title
    }

    private fun setBookingNumber() {
        // The "A" prefix matches the bookingNumber passed to the voucher screen in
        // initQrAndShowPdf.
        tvBookingNumber.text = "A${bookingActivityDetail.id}"
    }

    private fun setPeople() {
        tvPeople.text = bookingActivityDetail.people.toString()
        // people is passed twice: once to choose the plural form and once to fill its placeholder.
        tvPeopleLabel.text = resources.getQuantityString(
            R.plurals.people_lower,
            bookingActivityDetail.people,
            bookingActivityDetail.people
        )
    }

    private fun setDate() {
        tvDayDate.text = bookingActivityDetail.date.dayOfMonth.toString()
        // Joda's monthOfYear runs from 1 to 12, while the month array is 0-based. March (3)
        // therefore reads index 2.
        tvMonthYearDate.text = "${getMonthForInt(bookingActivityDetail.date.monthOfYear - 1)} ${bookingActivityDetail.date.year}"
    }

    private fun getMonthForInt(num: Int): String {
        val symbols = DateFormatSymbols(CoreManager.languageUtils.getCurrentLocale())
        val month = symbols.months
        // DateFormatSymbols.months has 13 entries, the last one empty for 12-month calendars.
        // Indexes outside 0 to 11 give an empty name instead of throwing.
        return if (num < 0 || num > 11) "" else month[num]
    }

    private fun setTime() {
        // An empty string counts as no time, but a string of spaces does not. With no time, the
        // time cell and its separator are removed and the row's weightSum is set to 3 for the
        // cells that remain.
        if (bookingActivityDetail.time == null || bookingActivityDetail.time.orEmpty().isEmpty()) {
            containerPaxDateTimePrice.weightSum = 3f
            separatorTime.visibility = View.GONE
            containerTime.visibility = View.GONE
        } else {
            tvTime.text = bookingActivityDetail.time
        }
    }

    private fun setPrice() {
        // Any amount that is not above zero, including 0, shows the free label, and the currency
        // view is left as it is.
        if (bookingActivityDetail.totalPrice > 0) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Euro and pound symbols get 23sp with no top margin. Other currencies get 15sp,
            // pushed down by 3dp. Each branch installs fresh wrap_content params, which replaces
            // whatever params the layout gave tvCurrency.
            if (isEurCurrency() || isGbpCurrency()) {
                tvCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23F)
                params.topMargin = 0
                tvCurrency.layoutParams = params
            } else {
                tvCurrency.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                // Converts 3dp to pixels for the current screen. At a density of 2.0 this gives a
                // margin of 6 px.
                params.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                ).toInt()
                tvCurrency.layoutParams = params
            }
            // For pounds, the formatter writes the currency into tvPrice itself and the separate
            // currency view is hidden. Other currencies show the number and the symbol in two
            // views.
            if (isGbpCurrency()) {
                tvPrice.text =
                    CorePriceUtilsImpl().formatPriceWithCurrencyCode(
                        bookingActivityDetail.totalPrice,
                        bookingActivityDetail.currency
                    )
                tvCurrency.visibility = View.GONE
            } else {
                tvPrice.text = CorePriceUtilsImpl().formatPrice(bookingActivityDetail.totalPrice)
                tvCurrency.text =
                    coreCurrencyUtils.getSymbolForCurrencyCode(bookingActivityDetail.currency)
            }
        } else {
            tvPrice.text = getString(R.string.gratis)
        }
    }

    private fun isEurCurrency() =
        bookingActivityDetail.currency.equals(CoreCurrenciesSymbols.EUR_SYMBOL.value, true) ||
            bookingActivityDetail.currency.equals(CoreCurrenciesCodes.EUR_CODE.value, true)

    private fun isGbpCurrency() =
        bookingActivityDetail.currency.equals(CoreCurrenciesSymbols.GBP_SYMBOL.value, true) ||
            bookingActivityDetail.currency.equals(CoreCurrenciesCodes.GBP_CODE.value, true)

    private fun setBeforeCancelDate() {
        // The container is only ever made visible here. Without a policy it keeps whatever
        // visibility the layout gives it.
        if (bookingActivityDetail.hasCancelPolicy()) {
            containerCancelBookingBeforeDate.visibility = View.VISIBLE
            containerCancelBookingBeforeDate.onClick {
                // The policy text is read when the row is tapped, and a null text makes the tap do
                // nothing.
                bookingActivityDetail.cancelPolicyText?.let {
                    CoreManager.navigator.navigateCancellationInformation(
                        context = this@CoreAbsBookingActivityDetailActivity,
                        cancellationInformation = it
                    )
                }
            }
        }
    }

    private fun setPrintVoucherInfo() {
        // Each of the three known voucher types has its own text. Any other value, including one a
        // newer backend might add, hides the line.
        when (bookingActivityDetail.voucherType) {
            PrintVoucherInfoType.PRINTED.type -> {
                tvPrintVoucherInfo.visibility = View.VISIBLE
                tvPrintVoucherInfo.text = getString(R.string.print_voucher_type_2)
            }
            PrintVoucherInfoType.PROVIDER.type -> {
                tvPrintVoucherInfo.visibility = View.VISIBLE
                tvPrintVoucherInfo.text = getString(R.string.print_voucher_type_3)
            }
            PrintVoucherInfoType.OWN_PDF.type -> {
                tvPrintVoucherInfo.visibility = View.VISIBLE
                tvPrintVoucherInfo.text = getString(R.string.print_voucher_type_4)
            }
            else -> tvPrintVoucherInfo.visibility = View.GONE
        }
    }

    private fun initQrAndShowPdf() {
        // With a QR code or barcode, only the voucher button is shown. Otherwise the PDF download
        // and send row is shown. voucherData and providerCode are dereferenced with !! when the
        // button is tapped, so both must be present whenever hasQrOrBarcode is true.
        if (bookingActivityDetail.hasQrOrBarcode()) {
            containerSeeVoucher.visibility = View.VISIBLE
            btnSeeVoucher.onClick {
                CoreManager.navigator.navigateToVoucherQrBarcode(
                    context = this@CoreAbsBookingActivityDetailActivity,
                    bookingNumber = "A${bookingActivityDetail.id}",
                    imgUrl = imgUrl,
                    vouchers = bookingActivityDetail.voucherData!!,
                    title = bookingActivityDetail.title,
                    originalTitle = bookingActivityDetail.tourGrade,
                    providerCode = bookingActivityDetail.providerCode!!,
                    totalPriceText = buildTotalPriceText(),
                    email = bookingActivityDetail.email,
                    phone = buildPhoneText(),
                    name = "${bookingActivityDetail.name} ${bookingActivityDetail.surname}"
                )
            }
        } else showDownloadAndSendPdf()
    }

    private fun showDownloadAndSendPdf() {
        containerDownloadAndSendPdf.visibility = View.VISIBLE
    }

    private fun buildTotalPriceText(): String =
        if (bookingActivityDetail.totalPriceInDisplayCurrency == bookingActivityDetail.totalPrice) {
            coreCurrencyUtils.formatPrice(
                bookingActivityDetail.totalPrice,
                bookingActivityDetail.currency
            )
        } else {
            "${coreCurrencyUtils.formatPrice(
                bookingActivityDetail.totalPriceInDisplayCurrency,
                bookingActivityDetail.depositCurrency
            )} (${coreCurrencyUtils.formatPrice(
                bookingActivityDetail.totalPrice,
                bookingActivityDetail.currency
            )})"
        }

    private fun buildPhoneText(): String =
        CoreManager.phoneUtils.getPhoneFormatted(
            bookingActivityDetail.phonePrefix,
            bookingActivityDetail.phone
        )

    /**
     * The loader is shown first, whichever branch runs.
     */
    private fun initEditBooking() {
        imgEdit.onClick {
            showLoading()
            // A modifiable booking navigates at once if the calendar is already loaded. Otherwise
            // the tap is parked in hasPendingNavigateCalendar until the calendar observer calls
            // navigateCalendarIfHasPending.
            if (bookingActivityDetail.isModifiable()) {
                if (calendarModifyBooking != null) {
                    navigateModifyBooking()
                } else {
                    hasPendingNavigateCalendar = true
                    showLoading()
                }
            } else {
                // Non-modifiable bookings go to a separate screen that receives the whole booking
                // model.
                CoreManager.navigator.navigateNotModifyBooking(
                    context = this@CoreAbsBookingActivityDetailActivity,
                    booking = bookingActivityDetail
                )
            }
        }
    }

    /**
     * Both callers guarantee calendarModifyBooking is non-null: initEditBooking checks it, and
     * showCalendarSuccess and showEmptyCalendar assign it just before.
     */
    private fun navigateModifyBooking() {
        Dispatchers.IO
        coreNavigator.navigateModifyOrCancelBooking(
            activity = this@CoreAbsBookingActivityDetailActivity,
            bookingActivityDetail = bookingActivityDetail,
            calendar = calendarModifyBooking!!
        )
    }

    private fun getManageBookingUrl() =
        getString(
            R.string.url_manage_booking,
            getString(R.string.url_partial_activities),
            bookingActivityDetail.id,
            bookingActivityDetail.pin
        )

    /**
     * This URL becomes the description of the calendar event. The id and pin are inserted as
     * strings.
     */
    private fun getShareBookingUrl() =
        getString(
            R.string.url_booking_details,
            bookingActivityDetail.id.toString(),
            bookingActivityDetail.pin.toString()
        )

    /**
     * The additional information is read when the row is tapped, so a refresh that reinstalls the
     * handler also updates what is shown.
     */
    private fun initAdditionalInformation() {
        containerAdditionalInformation.onClick {
            CoreManager.navigator.navigateAdditionalInformation(
                context = this@CoreAbsBookingActivityDetailActivity,
                additionalInformation = bookingActivityDetail.additionalInformation
            )
        }
    }

    private fun initMeetingPoint() {
        val meetingPointCatchNotNull = bookingActivityDetail.meetingPoint

        // A coordinate of exactly 0.0 is treated as missing, so the row is hidden even though the
        // other coordinate may be valid.
        if (meetingPointCatchNotNull == null ||
            meetingPointCatchNotNull.longitude == 0.0 ||
            meetingPointCatchNotNull.latitude == 0.0
        ) {
            viewSeparatorMeetingPoint.visibility = View.GONE
            containerMeetingPoint.visibility = View.GONE
        } else {
            viewSeparatorMeetingPoint.visibility = View.VISIBLE
            containerMeetingPoint.visibility = View.VISIBLE
            // The click uses the local val, so the lambda keeps the non-null meeting point from
            // this load.
            containerMeetingPoint.onClick {
                CoreManager.navigator.navigateMeetingPoint(
                    context = this@CoreAbsBookingActivityDetailActivity,
                    longitude = meetingPointCatchNotNull.longitude,
                    latitude = meetingPointCatchNotNull.latitude,
                    name = bookingActivityDetail.title,
                    meetingPoint = meetingPointCatchNotNull.address
                )
            }
        }
    }

    /**
     * Tapping the row opens the device calendar's insert screen, prefilled by addEventToCalendar.
     */
    private fun initAddToMyCalendar() {
        containerAddToMyCalendar.onClick {
            addEventToCalendar()
        }
    }

    private fun addEventToCalendar() {
        // The event is private, and its description is the booking-details link built from the id
        // and pin.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(Events.TITLE, bookingActivityDetail.title)
            .putExtra(Events.DESCRIPTION, getShareBookingUrl())
            .putExtra(Events.ACCESS_LEVEL, Events.ACCESS_PRIVATE)

        val date = bookingActivityDetail.date

        // Without a time, an all-day event starts and ends at midnight of the booking date in the
        // device time zone.
        if (bookingActivityDetail.time == null || bookingActivityDetail.time.orEmpty().isEmpty()) {
            intent.putExtra(Events.ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.toDate().time)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, date.toDate().time)
        } else {
            // LocalTime.parse accepts ISO times such as "09:30", which gives an event from 09:30
            // to 10:30 on the booking date. Text it cannot parse throws IllegalArgumentException
            // before the intent is sent.
            val time = LocalTime.parse(bookingActivityDetail.time)
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.toDateTime(time).millis)
                .putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    date.toDateTime(time.plusHours(1)).millis
                )
        }

        // The location is set only when a meeting point exists, and it uses the address text, not
        // the coordinates.
        if (bookingActivityDetail.meetingPoint != null) {
            intent.putExtra(Events.EVENT_LOCATION, bookingActivityDetail.meetingPoint?.address)
        }

        // If the device has no calendar app, the generic error is shown.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showUnknownError()
        }
    }

    private fun initContactSupplier() {
        containerContactSupplier.onClick { showContactDialog() }
    }

    /**
     * A null phone list is passed as empty. The dialog's chat callback opens the booking chat.
     */
    private fun showContactDialog() {
        ContactSupplierDialog(
            context = this,
            providerName = bookingActivityDetail.providerName,
            providerPhones = bookingActivityDetail.providerPhones.orEmpty(),
            onClickOpenContactChat = ::clickOpenContactChat
        ).show()
    }

    private fun clickOpenContactChat() {
        // The chat is opened by booking id, with the ACTIVITY type, so it is tied to this booking.
        CoreManager.navigator.navigateBookingChatActivity(
            context = this@CoreAbsBookingActivityDetailActivity,
            bookingId = bookingActivityDetail.id,
            bookingType = CoreBookingType.ACTIVITY
        )
    }

    private fun initNeedHelp() {
        // Opens the contact URL from resources in the app's web screen, without using any booking
        // data.
        containerNeedHelp.onClick { openHelpDialog() }
    }

    private fun openHelpDialog() {
        CoreManager.navigator.navigateToDefaultWeb(
            context = this,
            url = getString(R.string.url_contact)
        )
    }

    /**
     * The container and the button both start the same download-and-open flow.
     */
    private fun initDownloadAndSendPdf() {
        containerDownloadPdf.onClick { downloadPdf() }
        btnDownloadPdf.onClick { downloadPdf() }
        containerSendPdf.onClick { sendPdf() }
    }

    private fun initDownloadPkPass() {
        // The pass row is offered only in debug builds and is hidden otherwise.
        if (CoreManager.debug) {
            containerDownloadPkPass.visible()
            containerDownloadPkPass.onClick { downloadPkPass() }
        } else containerDownloadPkPass.gone()
    }

    private fun downloadPdf() {
        showLoading()
        buildPathPdfFile()
        val url = buildUrlDownloadPdf()
        // Each tap observes a new LiveData from downloadFile, tied to this activity's lifecycle. A
        // true result means openPdfFile can find the file in filesDir under the name pdfFile.
        downloadFileViewModel.downloadFile(url, pdfFile).observe(this, { openPdfFile(it) })
    }

    private fun sendPdf() {
        showLoading()
        buildPathPdfFile()
        val url = buildUrlDownloadPdf()
        // Same download as downloadPdf, but a true result hands the file to sharePdfFile instead
        // of opening it.
        downloadFileViewModel.downloadFile(url, pdfFile).observe(this, { sharePdfFile(it) })
    }

    private fun downloadPkPass() {
        showLoading()
        buildPathPkPassFile()
        val url = buildUrlDownloadPkPass()
        // The pass is saved under pkPassFile and then handed to openPkPassFile.
        downloadFileViewModel.downloadFile(url, pkPassFile).observe(this, { openPkPassFile(it) })
    }

    private fun buildPathPdfFile() {
        // The file name includes the id and the pin, so each booking keeps its own cached file; id
        // 12 and pin 3456 give "braririo_voucher_12_3456.pdf".
        pdfFile = "braririo_voucher_${bookingActivityDetail.id}_${bookingActivityDetail.pin}.pdf"
    }

    private fun buildPathPkPassFile() {
        // Uses the same id and pin naming scheme as the PDF, but with a pass extension.
        pkPassFile =
            "braririo_pkpass_${bookingActivityDetail.id}_${bookingActivityDetail.pin}.pkpass"
    }

    private fun buildUrlDownloadPdf(): String {
        // The template's placeholders are filled in this order: the language code, then
        // activityId, then pin.
        return String.format(
            coreUrlUtils.getUrlDownloadActivityVoucherPdf(),
            CoreManager.languageUtils.getCurrentLanguage(),
            activityId,
            pin
        )
    }

    // Debug builds always download a fixed sample pass
    private fun buildUrlDownloadPkPass(): String =
        if (CoreManager.debug) "https://api.tours.example/v2/items/1000000/100000/passbook"
        else String.format(
            coreUrlUtils.getUrlDownloadActivityPkPass(),
            activityId,
            pin
        )

    private fun sharePdfFile(it: Boolean?) {
        // A true result builds filesDir plus pdfFile, turns it into a content URI and offers it to
        // any app that accepts a PDF stream. False or null shows the generic error.
        if (it != null && it) {
            val path =
                "${CoreManager.contextLambda().filesDir.absolutePath}${File.separator}$pdfFile"
            val uri = buildUriFile(File(path))
            val share = Intent(Intent.ACTION_SEND)
            share.type = "application/pdf"
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startPdfActivity(share)
        } else {
            hideLoading()
            showUnknownError()
        }
        // Runs after either branch, so the loader is cleared both after starting the share and
        // after an error.
        hideLoading()
    }

    private fun startPdfActivity(intent: Intent) {
        // When no app can handle the PDF, a dialog offers a store search for a PDF app instead of
        // crashing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CoreDefaultDialog(
                context = this,
                title = string(R.string.no_compatible_application_found),
                description = string(R.string.do_you_want_to_download_from_google_play_store),
                clickOk = {
                    CoreManager.navigator.navigateSearchQueryMarket(
                        this,
                        string(R.string.search_query_pdf)
                    )
                }
            ).show()
        }
    }

    private fun openPdfFile(it: Boolean?) {
        // A failed or null download only clears the loader here, while sharePdfFile also shows an
        // error.
        if (it != null && it) {
            val path =
                "${CoreManager.contextLambda().filesDir.absolutePath}${File.separator}$pdfFile"
            val uri = buildUriFile(File(path))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // As with sharing, the user is offered a store search if no app can open PDFs.
            startPdfActivity(intent)
        }
        hideLoading()
    }

    private fun openPkPassFile(it: Boolean?) {
        // Follows the same path logic as openPdfFile, with the pass MIME type and a store search
        // for a pass app when none is installed.
        if (it != null && it) {
            val path =
                "${CoreManager.contextLambda().filesDir.absolutePath}${File.separator}$pkPassFile"
            val uri = buildUriFile(File(path))
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/vnd.apple.pkPass")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                CoreDefaultDialog(
                    context = this,
                    title = string(R.string.no_compatible_application_found),
                    description = string(R.string.do_you_want_to_download_from_google_play_store),
                    clickOk = {
                        CoreManager.navigator.navigateSearchQueryMarket(
                            this,
                            string(R.string.search_query_passbook)
                        )
                    }
                ).show()
            }
        }
        hideLoading()
    }

    private fun buildUriFile(file: File): Uri =
        FileProvider.getUriForFile(this, "$applicationId.provider", file)

    private fun showLoading() {
        setLoading(true)
    }

    private fun hideLoading() {
        // During a pull-to-refresh the swipe spinner stands in for the loader, so only the spinner
        // is stopped. A later call then reaches setLoading(false).
        if (!swipeRefreshBooking.isRefreshing) {
            setLoading(false)
        } else {
            swipeRefreshBooking.isRefreshing = false
        }
    }

    private fun initBookingActivityDetailViewModel() {
        // The full load and the refresh share one status handler, so both render, report errors
        // and show the free-tour panel in the same way.
        setupBookingActivityDetailViewModel(bookingActivityDetailViewModel.bookingActivityDetail)
        setupBookingActivityDetailViewModel(bookingActivityDetailViewModel.bookingActivityDetailOnlyApi)
    }

    private fun showInfoFreeTourUnregisteredEmail() {
        // The booking content is hidden entirely and only the info panel is shown. The email is
        // inserted into an HTML string resource and rendered with fromHtml.
        containerInfoFreeTourUnregisteredEmail.visible()
        swipeRefreshBooking.gone()
        if (email != null) {
            tvSentEmail.visible()
            tvSentEmail.text =
                string(R.string.booking_details_completed_info, email.orEmpty()).fromHtml()
        } else {
            tvSentEmail.gone()
        }
    }

    private fun initGetModifyBookingViewModel() {
        // A success stores the calendar. Any other non-loading status stores an empty one. Either
        // way, a parked tap on edit goes ahead.
        getModifyBooking.calendar.observe(this) {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    showCalendarSuccess(it.data as OldCoreBookingCalendarModel)
                }
                else -> {
                    showEmptyCalendar()
                }
            }
        }

        // The window runs from today to the day before the same date next year. It is queried
        // once, at setup, using activityId.
        getModifyBooking.setData(
            startDate = LocalDate(),
            endDate = LocalDate().plusYears(1).minusDays(1),
            bookingId = activityId
        )
    }

    private fun showCalendarSuccess(calendar: OldCoreBookingCalendarModel) {
        this.calendarModifyBooking = calendar
        navigateCalendarIfHasPending()
    }

    private fun showEmptyCalendar() {
        this.calendarModifyBooking = OldCoreBookingCalendarModel()
        navigateCalendarIfHasPending()
    }

    private fun navigateCalendarIfHasPending() {
        // The flag is cleared after navigating, so a later calendar emission does not open the
        // modify screen a second time.
        if (hasPendingNavigateCalendar) {
            navigateModifyBooking()
            hasPendingNavigateCalendar = false
        }
    }

    private fun getBookingDetailsSuccess(it: CoreResource<CoreBookingActivityDetailModel>) {
        val data = it.data
        // A success without data leaves the views untouched but stores an empty calendar, which
        // also runs any parked tap on edit.
        if (data != null) {
            setupBookingActivityDetail(data)
        } else showEmptyCalendar()
        hideLoading()
    }

    private fun setupBookingActivityDetail(it: CoreBookingActivityDetailModel) {
        // The field is assigned before the helpers run, because every one of them reads it. setImg
        // runs early so imgUrl is ready for the voucher button.
        bookingActivityDetail = it
        setImg()
        setActivityTitle()
        setBookingNumber()
        setPeople()
        setDate()
        setTime()
        setPrice()
        setBeforeCancelDate()
        setPrintVoucherInfo()
        initQrAndShowPdf()
        initDownloadAndSendPdf()
        initDownloadPkPass()
        initEditBooking()
        initAdditionalInformation()
        initMeetingPoint()
        initAddToMyCalendar()
        initContactSupplier()
        initNeedHelp()
        hideLoading()
        // These last steps undo showInfoFreeTourUnregisteredEmail, so a later successful refresh
        // brings the booking content back. The edit icon appears only after a booking has loaded.
        swipeRefreshBooking.visible()
        containerInfoFreeTourUnregisteredEmail.gone()
        imgEdit.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return from the calendar request closes this screen, whatever the result code.
        if (requestCode == NavigatorRequestCode.BOOKING_CALENDAR.value) {
            finish()
        } else if (requestCode == NavigatorRequestCode.BOOKING_DETAIL.value) {
            CoreManager.crashlytics.log("requestCode == NavigatorRequestCode.BOOKING_DETAIL")
            // Only RESULT_OK from the detail flow is handled. The extras are checked in order, and
            // for the first two keys only their presence matters, not their value.
            if (resultCode == Activity.RESULT_OK) {
                CoreManager.crashlytics.log("resultCode == RESULT_OK")
                if (data != null && data.extras != null && data.extras!!.containsKey("KEY_MODIFY_BOOKING_ERRORS")) {
                    CoreManager.crashlytics.log("extras contains ConfirmBookingChangesActivity.KEY_MODIFY_BOOKING_ERRORS")
                    showModifyBookingSuccessDialog()
                    refreshBookingOnlyApi()
                } else if (data != null && data.extras != null && data.extras!!.containsKey(
                        "KEY_CANCEL_BOOKING_ERRORS"
                    )
                ) {
                    CoreManager.crashlytics.log("extras contains CancelBookingActivity.KEY_CANCEL_BOOKING_ERRORS")
                    showCanceledBookingDialog()
                } else if (data != null && data.extras != null && data.extras!!.containsKey(
                        "KEY_MODIFY_OR_CANCEL"
                    )
                ) {
                    CoreManager.crashlytics.log("extras contains ModifyOrCancelBookingWebViewActivity.KEY_MODIFY_OR_CANCEL")
                    // The bridge value decides the outcome. MODIFY reloads from the API, CANCEL
                    // shows the cancellation dialog, and any other value does nothing.
                    if (data.extras?.get("KEY_MODIFY_OR_CANCEL") == ModifyOrCancelBridgeStatus.MODIFY.value) {
                        CoreManager.crashlytics.log("extra ModifyOrCancelBookingWebViewActivity.KEY_MODIFY_OR_CANCEL value MODIFY")
                        refreshBookingOnlyApi()
                    } else if (data.extras?.get("KEY_MODIFY_OR_CANCEL") == ModifyOrCancelBridgeStatus.CANCEL.value) {
                        CoreManager.crashlytics.log("extra ModifyOrCancelBookingWebViewActivity.KEY_MODIFY_OR_CANCEL value CANCEL")
                        showCanceledBookingDialog()
                    }
                }
            }
        }
    }

    private fun refreshBookingOnlyApi() {
        setRequestOnlyApi()
    }

    private fun showCanceledBookingDialog() {
        // The dialog shows the booking id. Accepting it closes this screen, because the booking is
        // no longer valid.
        cancelledBookingDialog =
            CancelledBookingDialog(
                context = this,
                bookingId = bookingActivityDetail.id,
                onClickAccept = ::clickCancelledBookingAccept
            )
        cancelledBookingDialog?.show()
    }

    private fun clickCancelledBookingAccept() {
        cancelledBookingDialog?.hide()
        finish()
    }

    private fun showModifyBookingSuccessDialog() {
        modifyBookingSuccessDialog =
            ModifyBookingSuccessDialog(
                context = this,
                onClickAccept = ::clickModifyBookingSuccessAccept
            )
        modifyBookingSuccessDialog?.show()
    }

    private fun clickModifyBookingSuccessAccept() {
        // Only the dialog is dismissed. The refresh was already started in onActivityResult.
        modifyBookingSuccessDialog?.hide()
    }

    private fun setupBookingActivityDetailViewModel(
        observableData: LiveData<CoreResource<CoreBookingActivityDetailModel>>,
    ) {
        observableData.observe(this) {
            // Every branch that is not loading or success clears the loader before showing its own
            // message or panel.
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> getBookingDetailsSuccess(it)
                Status.ERROR_NETWORK -> {
                    hideLoading()
                    showNetworkError()
                }
                Status.ERROR -> {
                    CoreManager.crashlytics.log("it.status -> Status.ERROR")
                    CoreManager.crashlytics.recordException(Exception("Throw exception when get details about booking"))
                    hideLoading()
                    showUnknownError()
                }
                Status.ERROR_DB -> {
                    CoreManager.crashlytics.log("it.status -> Status.ERROR_DB")
                    CoreManager.crashlytics.recordException(Exception("Throw exception when get details about booking"))
                    hideLoading()
                    showUnknownError()
                }
                Status.ERROR_UNKNOWN -> {
                    CoreManager.crashlytics.log("it.status -> Status.ERROR_UNKNOWN")
                    // ERROR_UNKNOWN is treated as a free tour booked with an unregistered email.
                    // It shows the info panel rather than an error.
                    CoreManager.crashlytics.recordException(Exception("Free tour with email unregistered"))
                    hideLoading()
                    showInfoFreeTourUnregisteredEmail()
                }
                else -> {
                    // Any status without its own case is logged, recorded and shown as the generic
                    // error.
                    CoreManager.crashlytics.log("it.status -> else")
                    CoreManager.crashlytics.recordException(Exception("Throw exception when get details about booking"))
                    hideLoading()
                    showUnknownError()
                }
            }
        }
    }
}
