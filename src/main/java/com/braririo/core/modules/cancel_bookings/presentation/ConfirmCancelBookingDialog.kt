/*
 * Shows a non-cancelable confirmation dialog for cancelling a booking: the accept button runs the
 * caller's onClickAccept callback and the cancel button only hides the dialog.
 */
package com.braririo.core.modules.cancel_bookings.presentation

import android.content.Context
import android.widget.Button

import com.braririo.core.R
import com.braririo.core.app.presentation.dialogs.CoreAbsBaseDialog
import com.braririo.kosmo.lazyOn

import org.jetbrains.anko.sdk27.coroutines.onClick

class ConfirmCancelBookingDialog(context: Context, val onClickAccept: () -> Unit) : CoreAbsBaseDialog(context) {

    // The dialog view is taken at construction; the buttons are looked up in it on first use
    val btnAccept: Button by R.id.btnAccept.lazyOn(view)
    val btnCancel: Button by R.id.btnCancel.lazyOn(view)

    override fun style(): Int = R.style.CoreAppTheme_CustomDialog
    override fun contentView(): Int = R.layout.dialog_confirm_cancel_booking
    override fun setup() {
        // Back press and outside taps no longer dismiss the dialog.
        setCancelable(false)

        // Does not hide the dialog; closing it after accepting is left to onClickAccept.
        btnAccept.onClick {
            onClickAccept.invoke()
        }

        btnCancel.onClick {
            hide()
        }
    }
}
