/*
 * Shows an error message with a single OK button. setCancelable(false) stops the back key from
 * closing the dialog, so OK, which runs onClick and then hides it, is the way out.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import android.widget.TextView
import com.braririo.core.R
import com.braririo.kosmo.of
import com.google.android.material.button.MaterialButton

class UnknownErrorDialog(context: Context, val onClick: () -> Unit = {}): CoreAbsBaseDialog(context) {

    override fun contentView(): Int
            = R.layout.dialog_fragment_error

    override fun style(): Int
            = R.style.CoreAppTheme_CustomDialog

    override fun setup() {
        setCancelable(false)
        of<MaterialButton>(R.id.btnOk, view).setOnClickListener {
            onClick()
            hide()
        }
    }

    // Returns this so the message can be set in the same expression that builds the dialog.
    fun setErrorMessage(errorMessage: String): UnknownErrorDialog {
        of<TextView>(R.id.tvErrorMessage, view).text = errorMessage
        return this
    }
}
