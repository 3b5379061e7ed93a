/*
 * Shows a dialog that cannot be cancelled. Its message is filled with the booking id, and a press
 * of its accept button is passed to the caller's callback. Setup fills the text and wires the
 * listener, and the dialog does not close itself here.
 */
package com.braririo.core.modules.booking_activity_detail.presentation

import android.content.Context
import android.widget.Button
import android.widget.TextView

import com.braririo.core.R
import com.braririo.core.app.presentation.dialogs.CoreAbsBaseDialog
import com.braririo.kosmo.of

import kotlin.LazyThreadSafetyMode

class CancelledBookingDialog(context : Context, val bookingId : Long, val onClickAccept : () -> Unit) : CoreAbsBaseDialog(context) {

    private val tvMessageSuccessful : TextView by lazy(LazyThreadSafetyMode.NONE) { R.id.tvMessageSuccessful.of<TextView>(view) }
    private val btnAccept : Button by lazy(LazyThreadSafetyMode.NONE) { R.id.btnAccept.of<Button>(view) }

    init {
        // Back presses and outside touches cannot dismiss it, so the accept button is the way out.
        setCancelable(false)
    }

    override fun style(): Int = R.style.CoreAppTheme_CustomDialog
    override fun contentView(): Int = R.layout.dialog_cancelled_booking
    override fun setup() {
        tvMessageSuccessful.text = context.getString(R.string.cancelled_reservation_successful, bookingId)

        btnAccept.setOnClickListener {
            if (it is Button) {
                onClickAccept()
            }
        }
    }
}
