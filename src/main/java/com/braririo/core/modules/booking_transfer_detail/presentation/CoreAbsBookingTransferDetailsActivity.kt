/*
 * Shows the details of one transfer booking and the actions on it. setup reads the booking id, pin
 * and random pin from the launching intent, subscribes to BookingTransferDetailViewModel and then
 * sends the request. Each emitted resource either shows loading, shows an error, or reaches
 * setupBookingTransferDetail, which stores the model in bookingTransferDetail, fills every section
 * and only then wires the click handlers that read that model. The voucher buttons download a PDF
 * through DownloadFileViewModel and open or share it through a FileProvider. A result from the
 * manage-booking screen either repeats the request or shows a cancellation dialog that closes the
 * screen.
 */
package com.braririo.core.modules.booking_transfer_detail.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.core.app.commons.coreLanguageUtils
import com.braririo.core.app.commons.coreNavigator
import com.braririo.core.app.commons.coreUrlUtils
import com.braririo.core.app.commons.currency.CoreCurrenciesCodes
import com.braririo.core.app.commons.extensions.toRandomPin
import com.braririo.core.app.commons.price.CorePriceUtilsImpl
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.CoreDefaultDialog
import com.braririo.core.app.presentation.dialogs.HelpDialogFragment
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.booking_activity_detail.presentation.CancelledBookingDialog
import com.braririo.core.modules.booking_activity_detail.presentation.ContactSupplierDialog
import com.braririo.core.modules.booking_activity_detail.presentation.bridge.ModifyOrCancelBridgeStatus
import com.braririo.core.modules.booking_transfer_detail.data.BookingTransferDetailModel
import com.braririo.core.modules.booking_transfer_detail.domain.BookingTransferDetailViewModel
import com.braririo.core.modules.bookings.provider_messages.data.models.CoreBookingType
import com.braririo.core.modules.download_pdfs.domain.DownloadFileViewModel
import com.braririo.core.modules.user.domain.CoreAuthViewModel
import com.braririo.kosmo.lazyViewModel
import com.braririo.kosmo.string
import com.google.android.material.appbar.AppBarLayout
import java.io.File
import java.text.DateFormatSymbols
import org.joda.time.LocalTime
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Base screen for a transfer booking; subclasses supply the download directory, the application id
 * used to build the FileProvider authority, and the auth view model read by the help dialog.
 */
abstract class CoreAbsBookingTransferDetailsActivity : DefaultActivity() {

    /**
     * Voucher downloads go through this view model; each download or send click observes a fresh
     * LiveData returned by downloadFile.
     */
    private val downloadFileViewModel: DownloadFileViewModel by lazyViewModel()

    /**
     * Directory prefix; openFile and shareFile join it to pdfFile with File.separator to find the
     * downloaded voucher.
     */
    abstract val absolutePath:String
    /**
     * Combined with ".provider" to form the FileProvider authority; FileProvider.getUriForFile
     * throws IllegalArgumentException when no provider with that authority is declared.
     */
    abstract val applicationId: String
    /**
     * openHelpDialog reads user.value!!.data from this, so a user value must be loaded before the
     * help row is tapped.
     */
    abstract val authViewModel: CoreAuthViewModel

    override val activityLayout = R.layout.activity_transfer_booking_details

    /**
     * Assigned only in setupBookingTransferDetail; every click handler that reads it is attached
     * there too, so none of them can run before the first successful load.
     */
    private lateinit var bookingTransferDetail: BookingTransferDetailModel
    private var cancelledBookingDialog : CancelledBookingDialog? = null
    private val bookingTransferDetailViewModel: BookingTransferDetailViewModel by lazyViewModel()
    /**
     * Booking id from the extras; 0 means no usable value was found, and it is also the id used in
     * the voucher download URL.
     */
    private var activityId = 0
    /**
     * Set by buildPathPdfFile right before each download, so openFile and shareFile see the name
     * of the file just requested.
     */
    private lateinit var pdfFile : String
    private var pin = 0
    /**
     * Falls back to a value derived from pin when the intent carries none; passed to the request
     * and to the voucher URL.
     */
    private var randomPin = 0

    /**
     * Extras must be read first because setRequest sends activityId, pin and randomPin as they
     * stand at that moment.
     */
    override fun setup() {
        obtainExtras()
        initBookingTransferDetailViewModel()
        setRequest()
    }

    private fun setRequest() {
        // Also called from refreshBooking; the observer registered in
        // initBookingTransferDetailViewModel receives the new result, so no second subscription is
        // made.
        bookingTransferDetailViewModel.setRequest(activityId, pin, randomPin)
    }

    /**
     * Each value is tried as an Int extra first; a 0 from that lookup is treated as absent and the
     * same key is then read as a String and parsed. For example an id passed as "1234" yields
     * 1234, and a missing key yields 0.
     */
    private fun obtainExtras() {
        try {
            activityId = getExtraInt(KEY_BOOKING_TRANSFER_ID)
            // A non-numeric string makes toInt throw NumberFormatException, which lands in the
            // catch below.
            if (activityId == 0) activityId = getExtraString(KEY_BOOKING_TRANSFER_ID)?.toInt()
                ?: 0

            pin = getExtraInt(KEY_BOOKING_TRANSFER_PIN)
            if (pin == 0) pin = getExtraString(KEY_BOOKING_TRANSFER_PIN)?.toInt() ?: 0

            randomPin = getExtraInt(KEY_BOOKING_TRANSFER_RANDOM_PIN)
            // randomPin has a third fallback: when neither extra gives a nonzero value it is
            // derived from pin with toRandomPin.
            if (randomPin == 0) {
                randomPin = getExtraString(KEY_BOOKING_TRANSFER_RANDOM_PIN)?.toInt() ?: 0
                if (randomPin == 0)
                    randomPin = pin.toRandomPin()
            }

        }catch (ex: Exception){
            // The failure is recorded and the error dialog closes the screen through its callback.
            CoreManager.crashlytics.recordException(ex)
            showUnknownError({ finish() })
        }
    }


    private fun initBookingTransferDetailViewModel() {
        // Every resource emitted by the request, including later refreshes, is routed through
        // getBookingDetailsSuccess.
        bookingTransferDetailViewModel.bookingActivityDetail
            .observe(this, Observer {
                getBookingDetailsSuccess(it)
            })
    }

    fun showLoading() {
        setLoading(true)
    }

    fun hideLoading() {
        setLoading(false)
    }

    /**
     * Loading shows the loading state. A success with data shows the booking; an error, or a
     * success with no data, shows the generic error. Either way the loading state is then cleared.
     */
    fun getBookingDetailsSuccess(it: CoreResource<BookingTransferDetailModel>) {
        val booking = it.data
        when {
            // Returning here skips hideLoading, so the loading state stays on until a SUCCESS or
            // ERROR arrives.
            it.status == Status.LOADING -> return showLoading()
            it.status == Status.SUCCESS && booking != null -> setupBookingTransferDetail(booking)
            else -> showUnknownError()
        }
        // Runs for success and error alike; on success setupBookingTransferDetail has already
        // hidden loading, so this second call changes nothing visible.
        hideLoading()
    }

    /**
     * The model is stored first because every set and init method below reads
     * bookingTransferDetail rather than taking a parameter.
     */
    private fun setupBookingTransferDetail(bookingTransferDetail: BookingTransferDetailModel) {
        this.bookingTransferDetail = bookingTransferDetail
        setImg()
        setTransferDestination()
        setBookingNumber()
        setPeople()
        setBags()
        setDate()
        setTime()
        setPrice()
        initBackToolbar()
        initEditBooking()
        initAdditionalInformation()
        initAddToMyCalendar()
        initContactSupplier()
        initNeedHelp()

        initDownloadAndSendPdf()
        hideLoading()
        // The content container is made visible only after all sections are filled, so partially
        // bound views are never shown.
        showContainer()
    }

    private fun showContainer() {
        containerBookingActivityDetail.visibility = VISIBLE
    }


    private fun initDownloadAndSendPdf() {
        // Download opens the voucher and send shares it; both use the same file name and URL and
        // differ only in the observer.
        containerDownloadPdf.onClick {
            downloadPdf()
        }
        containerSendPdf.onClick {
            sendPdf()
        }
    }

    /**
     * Loading starts here and is cleared in openFile, which runs when downloadFile reports its
     * Boolean result.
     */
    private fun downloadPdf(){
        showLoading()
        buildPathPdfFile()
        val globalUrl = buildUrlDownloadPdf()

        downloadFileViewModel.downloadFile(globalUrl, pdfFile)
            .observe(this, Observer {
                openFile(it)
            })
    }

    /**
     * Same download as downloadPdf; the result goes to shareFile instead, which also clears
     * loading.
     */
    private fun sendPdf(){
        showLoading()
        buildPathPdfFile()
        val globalUrl = buildUrlDownloadPdf()

        downloadFileViewModel.downloadFile(globalUrl, pdfFile)
            .observe(this, Observer {
                shareFile(it)
            })
    }

    private fun buildPathPdfFile(){
        // The name uses the model's id and pin, e.g. id 1234 and pin 5678 give
        // braririo_voucher_1234_5678.pdf; repeated downloads reuse the same name.
        pdfFile = "braririo_voucher_${bookingTransferDetail.id}_${bookingTransferDetail.pin}.pdf"
    }

    private fun buildUrlDownloadPdf() : String {
        // The URL template from urlUtils is filled with the current language, activityId and
        // randomPin in that order, so its placeholders must take those three values in that
        // sequence.
        return String.format(CoreManager.urlUtils.getUrlDownloadTransferVoucherPdf().toString(),
        coreLanguageUtils.getCurrentLanguage(), activityId, randomPin)
    }

    /**
     * A null or false result shows the generic error; only true leads to sharing. Loading is
     * cleared on every path.
     */
    private fun shareFile(it: Boolean?) {
        if (it != null && it) {
            // E.g. a directory of /files/vouchers gives
            // /files/vouchers/braririo_voucher_1234_5678.pdf.
            val absolutePath =
                "$absolutePath${File.separator}" + "$pdfFile"
            val file = File(absolutePath)
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths; this call is not inside the try below.
            val uriForFile = FileProvider.getUriForFile(
                this,
                applicationId + ".provider", file
            )

            // ACTION_SEND with the file in EXTRA_STREAM lets the user choose a target app; the
            // content URI is sent instead of a file path.
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(
                    Intent.EXTRA_STREAM,
                    uriForFile
                )
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // With no app able to take the intent, the dialog offers a store search for a PDF
                // app using the search_query_pdf text.
                CoreDefaultDialog(
                    this,
                    string(R.string.no_compatible_application_found),
                    string(R.string.do_you_want_to_download_from_google_play_store),
                    {
                        CoreManager.navigator.navigateSearchQueryMarket(
                            this,
                            string(R.string.search_query_pdf)
                        )
                    }
                ).show()
            }
        } else {
            showUnknownError()
        }

        hideLoading()
    }

    /**
     * Mirrors shareFile but with ACTION_VIEW, so the PDF opens in a viewer; a false or null result
     * shows the generic error and loading is cleared in all cases.
     */
    private fun openFile(it: Boolean?) {
        if (it != null && it) {
            //OPEN FILE
            val absolutePath =
                "$absolutePath${File.separator}" + "$pdfFile"
            val file = File(absolutePath)
            val uriForFile = FileProvider.getUriForFile(
                this,
                applicationId + ".provider", file
            )

            // setDataAndType sets URI and MIME type together; setting them separately would clear
            // one of them, since setType and setData each reset the other.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(
                    uriForFile,
                    "application/pdf"
                )
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                CoreDefaultDialog(
                    this,
                    string(R.string.no_compatible_application_found),
                    string(R.string.do_you_want_to_download_from_google_play_store),
                    {
                        CoreManager.navigator.navigateSearchQueryMarket(
                            this,
                            string(R.string.search_query_pdf)
                        )
                    }
                ).show()
            }
        } else {
            showUnknownError()
        }

        hideLoading()
    }

    private fun initBackToolbar() {
        // verticalOffset runs from 0 when expanded down to -totalScrollRange when fully collapsed;
        // the title is shown only at full collapse. E.g. range 400 and offset -400 sum to 0 and
        // show it, while offset -399 hides it.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var scrollRange = -1
            var isShow = true
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

                // The range is read once on the first callback and cached, so later changes to the
                // app bar's scroll range are not picked up.
                if (scrollRange == -1) { scrollRange = appBarLayout.totalScrollRange }

                if (scrollRange + verticalOffset == 0) {
                    showToolbarTitle()
                    isShow = true
                } else if (isShow) {
                    hideToolbarTitle()
                    isShow = false
                }
            }
        })

        // The back icon is the view with id iconToolbar and behaves like the system back action.
        imgBack.onClick { onBackPressed() }
    }

    private fun showToolbarTitle() {
        // The visibility check stops the fade-in from restarting on every offset callback while
        // the bar stays collapsed.
        if (tvToolbarTitle.visibility != View.VISIBLE) {
            val visibilityAnim = AlphaAnimation(0.0f, 1.0f)
            visibilityAnim.duration = 300
            tvToolbarTitle.startAnimation(visibilityAnim)
            tvToolbarTitle.visibility = VISIBLE
        }
    }

    private fun hideToolbarTitle() {
        // Same guard for the fade-out, so repeated callbacks while expanded leave the title hidden
        // without re-animating.
        if (tvToolbarTitle.visibility != INVISIBLE) {
            val alphaAnim = AlphaAnimation(1.0f, 0.0f)
            alphaAnim.duration = 300
            tvToolbarTitle.startAnimation(alphaAnim)
            tvToolbarTitle.visibility = INVISIBLE
        }
    }

    private fun setImg() {
        // A null image URL is replaced by an empty string before loading.
        CoreManager.imageUtils.with(baseContext)
            .load(bookingTransferDetail.fullVehicle.imageUrl ?: "")
            .into(imgTransfer)
    }

    private fun setTransferDestination() {
        tvArrivalTransfer.text = bookingTransferDetail.from
        tvDepartureTransfer.text = bookingTransferDetail.to
    }

    private fun setBookingNumber() {
        // The booking number is the id with a T prefix, e.g. 1234 becomes T1234.
        tvBookingNumber.text = "T${bookingTransferDetail.id}"
    }

    private fun setPeople() {
        val people = bookingTransferDetail.people
        tvPeople.text = people.toString()
        // The plural form is chosen from people and people is also the format argument, e.g. 1 and
        // 3 pick different forms of people_lower.
        tvPeopleLabel.text = resources.getQuantityString(R.plurals.people_lower, people, people)
    }

    private fun setDate() {
        // monthOfYear is 1-based while the months array is 0-based, hence the -1: March gives 3
        // and index 2.
        tvDayDate.text = bookingTransferDetail.date.dayOfMonth.toString()
        tvMonthYearDate.text =
            "${getMonthForInt(bookingTransferDetail.date.monthOfYear - 1)} ${bookingTransferDetail.date.year}"
    }

    /**
     * Uses month names for the default locale; DateFormatSymbols.getMonths returns 13 entries with
     * an empty last one, so only 0..11 is read and anything else gives an empty string.
     */
    private fun getMonthForInt(num: Int): String {
        var month = ""
        val dfs = DateFormatSymbols()
        val months = dfs.months
        if (num in 0..11) {
            month = months[num]
        }
        return month
    }

    private fun setBags() {
        // Shared transfers count one bag of each kind per person
        val bigSuitcase = if (bookingTransferDetail.fullVehicle.isShareTransfer) {
            bookingTransferDetail.people
        } else {
            bookingTransferDetail.fullVehicle.bagsCapacity
        }

        val handLuggage = if (bookingTransferDetail.fullVehicle.isShareTransfer) {
            bookingTransferDetail.people
        } else {
            bookingTransferDetail.fullVehicle.handbagsCapacity
        }

        // A count of zero or less hides the whole row; for a private vehicle with bagsCapacity 0
        // no large-suitcase row is shown.
        if (bigSuitcase > 0) {
            containerLargeSuitcases.visibility = VISIBLE
            tvLargeSuitcases.text = bigSuitcase.toString()
        } else {
            containerLargeSuitcases.visibility = GONE
        }

        if (handLuggage > 0) {
            containerHandLuggage.visibility = VISIBLE
            tvHandLuggage.text = handLuggage.toString()
        } else {
            containerHandLuggage.visibility = GONE
        }
    }

    private fun setTime() {
        // Only hour and minute are kept, so "10:30:00" shows as 10:30; text without a colon, or an
        // empty string, is shown unchanged.
        val hourMinute = bookingTransferDetail.time.split(":")
        tvTime.text = if (hourMinute.size > 1) "${hourMinute[0]}:${hourMinute[1]}" else bookingTransferDetail.time
    }

    /**
     * The total is always shown. The deposit row and the pay-at-destination row appear only when
     * total minus deposit is positive: total 100 with deposit 30 shows 30 in tvTotalAnticipated
     * and 70 to pay at destination, while a deposit of 100 or more hides both.
     */
    private fun setPrice() {
        val priceTotal = bookingTransferDetail.totalPrice
        tvTotalPrice.text =
            CorePriceUtilsImpl().formatPriceWithCurrencyCode(priceTotal, bookingTransferDetail.currency)

        val totalAnticipated = priceTotal - bookingTransferDetail.deposit
        val currency = bookingTransferDetail.currency
        if (totalAnticipated > 0) {
            containerTotalAnticipated.visibility = VISIBLE

            val depositString = CorePriceUtilsImpl().formatPriceWithCurrencyCode(bookingTransferDetail.deposit, bookingTransferDetail.currency)
            val depositStringWithSuperscript = SpannableString(depositString)
            // indexOf returns -1 when the formatted text does not contain the currency code, which
            // fails the check below and leaves the text unstyled.
            val currencySymbolIndexStart = depositString.indexOf(currency)
            val currencySymbolIndexEnd = depositString.indexOf(currency) + currency.length

            // The code is shrunk to 75% only when it follows at least one character (so not when
            // it leads the text) and the currency is neither EUR nor GBP, compared
            // case-insensitively. If the formatter produced "30.00 USD", the span would cover the
            // three letters USD.
            if (currencySymbolIndexStart >= 1 && currencySymbolIndexEnd > currencySymbolIndexStart
                && !currency.equals(CoreCurrenciesCodes.EUR_CODE.value, true)
                && !currency.equals(CoreCurrenciesCodes.GBP_CODE.value, true)
            ) {
                depositStringWithSuperscript.setSpan(
                    RelativeSizeSpan(0.75f),
                    currencySymbolIndexStart,
                    currencySymbolIndexEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            tvTotalAnticipated.text = depositStringWithSuperscript

            containerAmountToPayAtDestination.visibility = VISIBLE
            tvInfoPayAtDestination.visibility = VISIBLE

            // The remaining amount is formatted and styled under the same rule as the deposit.
            val amountToPayAtDestinationString = CorePriceUtilsImpl().formatPriceWithCurrencyCode(totalAnticipated, bookingTransferDetail.currency)
            val amountToPayAtDestinationStringWithSuperscript = SpannableString(amountToPayAtDestinationString)
            val currencyPayDestinationSymbolIndexStart = amountToPayAtDestinationString.indexOf(currency)
            val currencyPayDestinationSymbolIndexEnd = amountToPayAtDestinationString.indexOf(currency) + currency.length

            if (currencyPayDestinationSymbolIndexStart >= 1 && currencyPayDestinationSymbolIndexEnd > currencyPayDestinationSymbolIndexStart
                && !currency.equals(CoreCurrenciesCodes.EUR_CODE.value, true)
                && !currency.equals(CoreCurrenciesCodes.GBP_CODE.value, true)
            ) {
                amountToPayAtDestinationStringWithSuperscript.setSpan(
                    RelativeSizeSpan(0.75f),
                    currencyPayDestinationSymbolIndexStart,
                    currencyPayDestinationSymbolIndexEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            tvAmountToPayAtDestination.text = amountToPayAtDestinationStringWithSuperscript
        } else {
            // All three pay-at-destination views are hidden together so that no label is left
            // without its amount.
            containerTotalAnticipated.visibility = GONE
            containerAmountToPayAtDestination.visibility = GONE
            tvInfoPayAtDestination.visibility = GONE
        }
    }

    private fun initEditBooking() {
        // Opens the manage-booking web page; the result returns through onActivityResult.
        imgEdit.onClick {
            coreNavigator.navigateModifyOrCancelBookingWeb(
                this@CoreAbsBookingTransferDetailsActivity,
                getString(R.string.title_manage_booking),
                getManageBookingUrl()
            )
        }
    }

    /**
     * Fills the url_manage_booking template with the transfers path stripped of its leading slash,
     * the model's id and its randomPin, unlike the voucher URL, which uses the values from the
     * extras.
     */
    private fun getManageBookingUrl() = getString(
        R.string.url_manage_booking,
        coreUrlUtils.removeStartSlash(getString(R.string.url_partial_transfers_with_start_slash)),
        bookingTransferDetail.id,
        bookingTransferDetail.randomPin
    )

    /**
     * Used only as the calendar event description.
     */
    private fun getShareBookingUrl() = getString(
        R.string.url_booking_details,
        bookingTransferDetail.id.toString(),
        bookingTransferDetail.randomPin.toString()
    )

    private fun initAdditionalInformation() {
        // isNullOrEmpty already covers null, so the row appears only for non-empty text, and the
        // click passes that text to the navigator.
        val hasAdditionalInformation = bookingTransferDetail.additionalInformation != null && !bookingTransferDetail.additionalInformation.isNullOrEmpty()
        if (hasAdditionalInformation) {
            containerAdditionalInformation.visibility = VISIBLE
            containerAdditionalInformation.onClick { coreNavigator.navigateAdditionalInformation(this@CoreAbsBookingTransferDetailsActivity, bookingTransferDetail.additionalInformation!!) }
        } else {
            containerAdditionalInformation.visibility = GONE
        }
    }

    private fun initAddToMyCalendar() {
        containerAddToMyCalendar.onClick { addEventToCalendar() }
    }

    /**
     * Builds an insert intent for the calendar: the title is "from - to", the description is the
     * booking URL, the location is the origin, and access is private. Begin and end are the same
     * instant.
     */
    private fun addEventToCalendar() {
        val intent = Intent(Intent.ACTION_INSERT).setData(Events.CONTENT_URI)
            .putExtra(Events.TITLE, "${bookingTransferDetail.from} - ${bookingTransferDetail.to}")
            .putExtra(Events.DESCRIPTION, getShareBookingUrl())
            .putExtra(Events.ACCESS_LEVEL, Events.ACCESS_PRIVATE)
            .putExtra(Events.EVENT_LOCATION, bookingTransferDetail.from)

        val date = bookingTransferDetail.date

        // An empty time makes an all-day event at the start of the booking date in the device time
        // zone.
        if (bookingTransferDetail.time.isEmpty()) {
            intent
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.toDate().time)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, date.toDate().time)
        } else {
            // Joda's LocalTime.parse accepts values such as "10:30" or "10:30:00"; text it cannot
            // parse throws IllegalArgumentException, which this method does not catch.
            val time = LocalTime.parse(bookingTransferDetail.time)
            // The date and time are combined in the default time zone before being converted to
            // epoch millis.
            val datetime = date.toDateTime(time)
            intent
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, datetime.millis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, datetime.millis)
        }

        // If the device has no calendar app, startActivity throws ActivityNotFoundException and
        // the generic error is shown.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showUnknownError()
        }
    }

    private fun initContactSupplier() {
        containerContactSupplier.onClick { showContactDialog() }
    }

    private fun showContactDialog() {
        // A null phone list is replaced by an empty one; the dialog's callback opens the booking
        // chat.
        ContactSupplierDialog(
            this,
            bookingTransferDetail.providerName,
            bookingTransferDetail.providerPhones ?: listOf()
        ) { clickOpenContactChat() }.show()
    }

    private fun clickOpenContactChat() {
        // The chat is opened for this booking id with type TRANSFER.
        CoreManager.navigator.navigateBookingChatActivity(this, bookingTransferDetail.id, CoreBookingType.TRANSFER)
    }

    private fun initNeedHelp() {
        containerNeedHelp.onClick {
            openHelpDialog()
        }
    }

    private fun openHelpDialog() {
        HelpDialogFragment.newInstance(
            this,
            authViewModel.user.value!!.data
        ).show()
    }


    ///UI REFRESH AND EVENTS
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a RESULT_OK for BOOKING_DETAIL is handled; in that case the code requires data and
        // its extras to exist, since the !! throws on null.
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == NavigatorRequestCode.BOOKING_DETAIL.value && resultCode == Activity.RESULT_OK) {
            if (data?.extras?.containsKey("KEY_MODIFY_OR_CANCEL")!!) {
                // The value is compared with the bridge status values: MODIFY reloads the booking,
                // CANCEL shows the cancellation dialog, and any other value is ignored.
                when (data.extras?.get("KEY_MODIFY_OR_CANCEL")) {
                    ModifyOrCancelBridgeStatus.MODIFY.value -> {
                        refreshBooking()
                    }
                    ModifyOrCancelBridgeStatus.CANCEL.value -> {
                        showCanceledBookingDialog()
                    }
                }
            }
        }
    }

    private fun refreshBooking() {
        // Re-sends the request with the same ids taken from the extras.
        setRequest()
    }

    private fun showCanceledBookingDialog() {
        // The dialog is kept in a field so that the accept callback can hide it before the screen
        // finishes.
        cancelledBookingDialog = CancelledBookingDialog(
            this, bookingTransferDetail.id,
            { clickCancelledBookingAccept() }
        )
        cancelledBookingDialog?.show()
    }

    private fun clickCancelledBookingAccept() {
        cancelledBookingDialog?.hide()
        // Accepting the cancellation closes the screen, since the booking no longer applies.
        finish()
    }

    private fun setQr() {

    }

    companion object {
        /**
         * Each key may carry its value either as an Int or as a numeric String; obtainExtras
         * accepts both.
         */
        const val KEY_BOOKING_TRANSFER_ID = "bookingId"
        const val KEY_BOOKING_TRANSFER_PIN = "bookingPin"
        const val KEY_BOOKING_TRANSFER_RANDOM_PIN = "bookingRandomPin"
    }

    ///INITS
    private val containerBookingActivityDetail by lazy {  findViewById<CoordinatorLayout>(R.id.containerBookingActivityDetail) }
    /**
     * Each view is looked up once, on first access, so the first access must come after the layout
     * has been inflated.
     */
    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val containerDownloadPdf by lazy { findViewById<LinearLayout>(R.id.containerDownloadPdf) }
    private val containerSendPdf by lazy { findViewById<LinearLayout>(R.id.containerSendPdf) }

    private val tvToolbarTitle by lazy { findViewById<TextView>(R.id.tvToolbarTitle) }
    private val imgTransfer by lazy { findViewById<ImageView>(R.id.imgTransfer) }
    private val tvArrivalTransfer by lazy { findViewById<TextView>(R.id.tvArrivalTransfer) }
    private val tvDepartureTransfer by lazy { findViewById<TextView>(R.id.tvDepartureTransfer) }
    private val tvBookingNumber by lazy { findViewById<TextView>(R.id.tvBookingNumber) }
    private val tvPeople by lazy { findViewById<TextView>(R.id.tvPeople) }
    private val tvPeopleLabel by lazy { findViewById<TextView>(R.id.tvPeopleLabel) }
    private val tvDayDate by lazy { findViewById<TextView>(R.id.tvDayDate) }
    private val tvMonthYearDate by lazy { findViewById<TextView>(R.id.tvMonthYearDate) }
    private val tvLargeSuitcases by lazy { findViewById<TextView>(R.id.tvLargeSuitcases) }
    private val tvHandLuggage by lazy { findViewById<TextView>(R.id.tvHandLuggage) }
    private val containerLargeSuitcases by lazy { findViewById<LinearLayout>(R.id.containerLargeSuitcases) }
    private val containerHandLuggage by lazy { findViewById<LinearLayout>(R.id.containerHandLuggage) }
    private val tvTime by lazy { findViewById<TextView>(R.id.tvTime) }
    private val tvTotalPrice by lazy { findViewById<TextView>(R.id.tvTotalPrice) }
    private val containerTotalAnticipated by lazy { findViewById<RelativeLayout>(R.id.containerTotalAnticipated) }
    private val tvTotalAnticipated by lazy { findViewById<TextView>(R.id.tvTotalAnticipated) }
    private val containerAmountToPayAtDestination by lazy { findViewById<RelativeLayout>(R.id.containerAmountToPayAtDestination) }
    private val tvInfoPayAtDestination by lazy { findViewById<TextView>(R.id.tvInfoPayAtDestination) }
    private val tvAmountToPayAtDestination by lazy { findViewById<TextView>(R.id.tvAmountToPayAtDestination) }
    private val imgEdit by lazy { findViewById<ImageView>(R.id.imgEdit) }
    private val containerAdditionalInformation by lazy { findViewById<LinearLayout>(R.id.containerAdditionalInformation) }
    private val containerAddToMyCalendar by lazy { findViewById<RelativeLayout>(R.id.containerAddToMyCalendar) }
    private val containerContactSupplier by lazy { findViewById<RelativeLayout>(R.id.containerContactSupplier) }
    private val containerNeedHelp by lazy { findViewById<RelativeLayout>(R.id.containerNeedHelp) }

    /**
     * The back button is the view with id iconToolbar, not one named imgBack.
     */
    private val imgBack by lazy { findViewById<ImageView>(R.id.iconToolbar) }

}
