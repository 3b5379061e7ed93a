/*
 * Asks the user to confirm deleting a booking. OK runs the supplied callback and then hides the
 * dialog. Cancel only hides it.
 */
package com.braririo.core.modules.bookings.bookings_by_city.presentation.dialogs

import android.content.Context
import android.widget.Button
import com.braririo.core.R
import com.braririo.core.app.presentation.dialogs.CoreAbsBaseDialog
import com.braririo.kosmo.of

class DeleteBookingConfirmationDialog(context: Context, private val onClick: () -> Unit): CoreAbsBaseDialog(context) {

    /**
     * The lookups are lazy, so they resolve against view when setup first touches them.
     */
    private val btnOk: Button by lazy { R.id.btnOk.of<Button>(view) }
    private val btnCancel: Button by lazy { R.id.btnCancel.of<Button>(view) }

    override fun style(): Int = R.style.CoreAppTheme_CustomDialog

    override fun contentView(): Int = R.layout.dialog_delete_booking_confirmation

    override fun setup() {

        btnOk.setOnClickListener {
            if(it is Button) {
                // The callback runs before hide, while the dialog is still showing.
                onClick()
                hide()
            }
        }

        btnCancel.setOnClickListener {
            if(it is Button) {
                hide()
            }
        }

    }



}
