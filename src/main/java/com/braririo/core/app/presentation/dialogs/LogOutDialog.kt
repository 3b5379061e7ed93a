/*
 * Asks the user to confirm logging out. OK runs the onLogOut callback and then hides the dialog,
 * while Cancel only hides it.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import android.widget.Button
import com.braririo.core.R
import com.braririo.kosmo.of

class LogOutDialog(context: Context,
                   val onLogOut: () -> Unit
): CoreAbsBaseDialog(context) {
    override fun style(): Int
            = R.style.CoreAppTheme_CustomDialog

    override fun contentView(): Int
            = R.layout.dialog_log_out

    override fun setup() {
        of<Button>(R.id.btnOk, view).setOnClickListener {
                // The callback runs before hide(), so it fires while the dialog is still showing.
                onLogOut()
            hide()
        }
        of<Button>(R.id.btnCancel, view).setOnClickListener { hide() }
    }
}
