/*
 * Shows a booking's cancellation policy and refund terms and lets the user cancel the booking
 * after confirming in a dialog. The booking arrives as a Serializable extra written by
 * getCallingIntent. setup reads that extra, builds the cancel request from the booking's id and
 * pin, subscribes to the view model and wires the buttons. Accepting the confirmation dialog sends
 * the request through the view model, whose hasBeenCanceled updates drive the loading overlay, the
 * error dialogs, or finishing with RESULT_OK.
 */
package com.braririo.core.modules.cancel_bookings.presentation

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.braririo.core.R
import com.braririo.core.CoreManager
import com.braririo.core.app.commons.coreCurrencyUtils
import com.braririo.core.app.domain.models.Status
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.dialogs.UnknownErrorDialog
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel
import com.braririo.core.modules.cancel_bookings.data.api.CancelBookingActivityResponseModel
import com.braririo.core.modules.cancel_bookings.data.api.CancelBookingRequestModel
import com.braririo.core.modules.cancel_bookings.domain.CancelBookingActivityViewModel
import com.braririo.kosmo.KosmoViewModel
import com.braririo.kosmo.of
import com.google.android.material.button.MaterialButton
import java.io.Serializable

class CancelBookingActivity : DefaultActivity() {

    companion object {
        private const val KEY_BOOKING_ACTIVITY_DETAIL = "KEY_BOOKING_ACTIVITY_DETAIL"
        /**
         * Key of the result extra set in showSuccess; that branch runs only when errors is null or
         * empty, so the extra holds null or an empty collection.
         */
        const val KEY_CANCEL_BOOKING_ERRORS = "KEY_CANCEL_BOOKING_ERRORS"

        fun getCallingIntent(
            context: Context,
            booking: CoreBookingActivityDetailModel
        ): Intent {
            val intent = Intent(context, CancelBookingActivity::class.java)
            // The cast selects the Serializable overload of putExtra, and obtainExtras reads the
            // value back under the same key.
            intent.putExtra(KEY_BOOKING_ACTIVITY_DETAIL, booking as Serializable)
            return intent
        }
    }

    private lateinit var booking: CoreBookingActivityDetailModel
    private lateinit var confirmCancelBookingDialog: ConfirmCancelBookingDialog
    private lateinit var cancelRequest: CancelBookingRequestModel
    /**
     * Created on first access, which happens in initCancelBookingViewModel. NONE skips locking, so
     * this is only read from the main thread.
     */
    private val cancelBookingViewModel: CancelBookingActivityViewModel by lazy(LazyThreadSafetyMode.NONE) { initViewModel() }

    private fun initViewModel(): CancelBookingActivityViewModel {
        return ViewModelProvider(this)[CancelBookingActivityViewModel::class.java].apply {
            // setActivity is called only when the provided instance is also a KosmoViewModel, and
            // it is given a lambda that returns this activity.
            if (this is KosmoViewModel) {
                setActivity { this@CancelBookingActivity }
            }
        }
    }

    private val tvToolbarTitle by lazy(LazyThreadSafetyMode.NONE) {
        R.id.tvToolbarTitle.of<TextView>(this)
    }

    private val tvCancelInfoTime by lazy(LazyThreadSafetyMode.NONE) {
        R.id.tvCancelInfoTime.of<TextView>(this)
    }

    private val tvCancelInfoRefund by lazy(LazyThreadSafetyMode.NONE) {
        R.id.tvCancelInfoRefund.of<TextView>(this)
    }

    private val iconToolbar by lazy(LazyThreadSafetyMode.NONE) {
        R.id.iconToolbar.of<ImageView>(this)
    }

    private val btnCancelBooking by lazy(LazyThreadSafetyMode.NONE) {
        R.id.btnCancelBooking.of<MaterialButton>(this)
    }

    private val btnContact by lazy(LazyThreadSafetyMode.NONE) {
        R.id.btnContact.of<MaterialButton>(this)
    }

    private val containerLoading by lazy(LazyThreadSafetyMode.NONE) {
        R.id.containerLoading.of<FrameLayout>(this)
    }

    override val activityLayout: Int = R.layout.activity_cancel_booking

    /**
     * The order matters: setCancelRequest needs booking from obtainExtras, and the dialog and
     * observer must exist before initView attaches click listeners that use them.
     */
    override fun setup() {
        initToolbar()
        obtainExtras()
        setCancelRequest()
        initCancelBookingViewModel()
        initConfirmCancelBookingDialog()
        initView()
    }

    private fun initToolbar() {
        tvToolbarTitle.setText(R.string.cancel_booking)
        iconToolbar.setOnClickListener { if (it is ImageView) onBackPressed() }
    }

    private fun obtainExtras() {
        // The cast to a non-null type throws if the extra is missing or holds another type.
        booking = getExtra(KEY_BOOKING_ACTIVITY_DETAIL) as CoreBookingActivityDetailModel
    }

    private fun setCancelRequest() {
        // Built once here and reused for every cancel attempt.
        cancelRequest = CancelBookingRequestModel(booking.id, booking.pin)
    }

    private fun initView() {
        // The policy text may contain HTML tags, which fromHtml renders as styled text.
        tvCancelInfoTime.text = Html.fromHtml(booking.cancelPolicyText)
        showRefundText()
        btnCancelBooking.setOnClickListener { if (it is MaterialButton) confirmCancelBookingDialog.show() }
        btnContact.setOnClickListener { if (it is MaterialButton) showHelpDialog() }
    }

    private fun showHelpDialog() {
        CoreManager.navigator.navigateToDefaultWeb(this, getString(R.string.url_contact))
    }

    private fun showRefundText() {
        // If hasCancelPrice is true, the full-refund string gets totalPrice formatted in the
        // booking's currency. Otherwise, the fixed no-refund string is shown.
        val refundText = if (booking.hasCancelPrice()) {
            getString(
                R.string.cancel_info_full_refund,
                coreCurrencyUtils.formatPrice(
                    booking.totalPrice, booking.currency
                )
            )
        } else {
            getString(R.string.cancel_info_not_refund)
        }
        tvCancelInfoRefund.text = Html.fromHtml(refundText)
    }

    private fun cancelBooking() {
        cancelBookingViewModel.cancel(cancelRequest)
    }

    private fun initCancelBookingViewModel() {
        cancelBookingViewModel.hasBeenCanceled.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }

                Status.SUCCESS -> {
                    // The non-null assertion throws if a SUCCESS update arrives without data.
                    showSuccess(it.data!!)
                }

                else -> showError()
            }
        }
    }

    private fun showLoading() {
        containerLoading.visibility = View.VISIBLE
    }

    private fun showSuccess(response: CancelBookingActivityResponseModel) {
        // A response with no errors means the cancellation went through, so the caller gets
        // RESULT_OK and this screen closes.
        if (response.errors.isNullOrEmpty()) {
            val intent = Intent().apply {
                putExtra(KEY_CANCEL_BOOKING_ERRORS, response.errors as Serializable?)
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // The overlay is hidden and the screen stays open. One dialog is shown per error
            // message, so two errors open two dialogs.
            containerLoading.visibility = View.GONE
            response.errors?.forEach {
                UnknownErrorDialog(this).setErrorMessage(it).show()
            }
        }
    }

    private fun showError() {
        containerLoading.visibility = View.GONE
        showUnknownError()
    }

    private fun initConfirmCancelBookingDialog() {
        confirmCancelBookingDialog = ConfirmCancelBookingDialog(this) {
            clickAcceptConfirmCancelBooking()
        }
    }

    private fun clickAcceptConfirmCancelBooking() {
        // The dialog is hidden and setLoading is switched on before the request is sent. The
        // observer then shows the overlay once LOADING arrives.
        confirmCancelBookingDialog.hide()
        setLoading(true)
        cancelBooking()
    }
}
