/*
 * Shows a booking's not-modifiable message on an alert-coloured toolbar screen and offers a button
 * to cancel the booking instead. Callers launch it with the intent from getCallingIntent, which
 * stores the booking model as an extra. setup then styles the toolbar, reads the booking back,
 * renders its message and wires the cancel button to the navigator.
 */
package com.braririo.core.modules.bookings.not_modify_booking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.braririo.core.R
import com.braririo.core.app.commons.coreNavigator
import com.braririo.core.app.presentation.activities.DefaultActivity
import com.braririo.core.app.presentation.navigator.NavigatorRequestCode
import com.braririo.core.modules.booking_activity_detail.data.model.CoreBookingActivityDetailModel
import com.braririo.kosmo.of
import com.google.android.material.button.MaterialButton

import java.io.Serializable

import kotlin.LazyThreadSafetyMode

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Extra key shared by getCallingIntent, which writes the booking, and obtainExtras, which reads it
 * back.
 */
private const val KEY_BOOKING_ACTIVITY_DETAIL = "KEY_BOOKING_ACTIVITY_DETAIL"

class NotModifyBookingActivity : DefaultActivity() {

    companion object {

        fun getCallingIntent(
            context: Context,
            booking: CoreBookingActivityDetailModel
        ): Intent {

            val intent = Intent(context, NotModifyBookingActivity::class.java)

            // The cast needs the model to implement Serializable; if it does not, this throws
            // ClassCastException before any intent is returned.
            intent.putExtra(KEY_BOOKING_ACTIVITY_DETAIL, booking as Serializable)

            return intent

        }
    }

    /**
     * Assigned only in obtainExtras; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var booking: CoreBookingActivityDetailModel

    private val iconToolbar: ImageView by lazy {
        R.id.iconToolbar.of<ImageView>(this)
    }

    private val tvToolbarTitle: TextView by lazy {
        R.id.tvToolbarTitle.of<TextView>(this)
    }

    private val toolbar: Toolbar by lazy {
        R.id.toolbar.of<Toolbar>(this)
    }
    /**
     * Each view is looked up on its first access; these two use no synchronization, unlike the
     * three toolbar views above.
     */
    private val tvNotModifiableText: TextView by lazy(LazyThreadSafetyMode.NONE) {
        R.id.tvNotModifiableText.of<TextView>(this)
    }
    private val btnCancelBooking: MaterialButton by lazy(LazyThreadSafetyMode.NONE) {
        R.id.btnCancelBooking.of<MaterialButton>(this)
    }

    private val layoutRes = R.layout.activity_not_modify_booking

    override fun getActivityLayout(): Int {
        return layoutRes
    }

    /**
     * obtainExtras must run before setNotModifiableText, which reads booking at once; the cancel
     * handler reads booking only when clicked.
     */
    override fun setup() {
        initToolbar()
        obtainExtras()
        setNotModifiableText()
        initBtnCancelBooking()
    }

    private fun initToolbar() {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.braririo_alert))

        tvToolbarTitle.visibility = View.INVISIBLE

        // The toolbar icon works as back navigation.
        iconToolbar.onClick {
            onBackPressed()
        }
    }

    private fun obtainExtras() {
        booking = getExtra(KEY_BOOKING_ACTIVITY_DETAIL) as CoreBookingActivityDetailModel
    }

    private fun setNotModifiableText() {
        // Html.fromHtml turns the message's HTML tags into styled spans, so the model's text holds
        // markup rather than plain text.
        tvNotModifiableText.text = Html.fromHtml(booking.notModifiableText)
    }

    private fun initBtnCancelBooking() {
        btnCancelBooking.onClick {
            coreNavigator.navigateCancelBooking(
                this@NotModifyBookingActivity,
                booking
            )
        }
    }

    // A successful modify or cancel flow is passed back to the caller and closes this screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or any result other than RESULT_OK, leaves this screen open with
        // no result set.
        when (requestCode) {
            NavigatorRequestCode.MODIFY_BOOKING_DETAIL.value,
            NavigatorRequestCode.CANCEL_BOOKING_DETAIL.value ->
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
        }
    }
}
