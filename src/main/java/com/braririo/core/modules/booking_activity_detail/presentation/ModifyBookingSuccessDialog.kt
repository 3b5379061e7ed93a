/*
 * Shows a non-cancelable success dialog inflated from dialog_modify_booking_success and runs the
 * caller's onClickAccept callback when its accept button is tapped.
 */
package com.braririo.core.modules.booking_activity_detail.presentation

import android.content.Context
import android.widget.Button
import com.braririo.core.R
import com.braririo.core.app.presentation.dialogs.CoreAbsBaseDialog
import com.braririo.kosmo.of

class ModifyBookingSuccessDialog(context: Context, val onClickAccept: () -> Unit): CoreAbsBaseDialog(context) {

    /**
     * Looked up on first access from the base dialog's view; the NONE mode skips locking, so touch
     * it from a single thread only.
     */
    val btnAccept by lazy(LazyThreadSafetyMode.NONE) {
        R.id.btnAccept.of<Button>(view)
    }

    override fun style(): Int = R.style.CoreAppTheme_CustomDialog
    override fun contentView(): Int = R.layout.dialog_modify_booking_success

    override fun setup() {
        // Back presses and outside taps cannot dismiss the dialog, leaving the accept button as
        // the way forward.
        setCancelable(false)
        btnAccept.setOnClickListener { if (it is Button) onClickAccept() }
    }

}
