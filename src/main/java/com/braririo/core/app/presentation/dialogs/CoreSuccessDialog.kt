/*
 * Shows a success message dialog with a single OK button that runs onClick and then hides the
 * dialog; the body text is set separately through setBody.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import android.widget.TextView
import com.braririo.core.R
import com.braririo.kosmo.of
import com.google.android.material.button.MaterialButton

class CoreSuccessDialog(context: Context, val onClick : () -> Unit = {}) : CoreAbsBaseDialog(context) {
    override fun contentView(): Int = R.layout.dialog_fragment_success

    override fun style(): Int = R.style.CoreAppTheme_CustomDialog

    override fun setup() {
        // Lets the user dismiss the dialog with back or an outside tap, which skips onClick.
        setCancelable(true)

        R.id.btnOk.of<MaterialButton>(view).setOnClickListener {
            if (it is MaterialButton) {
                onClick()
                hide()
            }
        }
    }

    // Looks up the message view on every call, so it needs view to exist.
    fun setBody(body : String) = R.id.tvMessage.of<TextView>(view).run {
        text = body
    }
}
