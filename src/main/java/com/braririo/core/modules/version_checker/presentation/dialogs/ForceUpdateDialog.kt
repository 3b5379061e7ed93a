/*
 * Shows an update prompt with no way to decline: the same base dialog and title as
 * AskUpdateDialog, but with the forced-update text.
 */
package com.braririo.core.modules.version_checker.presentation.dialogs

import android.content.Context
import android.view.View

import com.braririo.core.R
import com.braririo.core.app.presentation.dialogs.CoreDefaultDialog

class ForceUpdateDialog(
    context: Context,
    clickOk: () -> Unit = {},
    clickCancel: () -> Unit = {}
) : CoreDefaultDialog(
    context = context,
    title = context.getString(R.string.dialog_update_title),
    description = context.getString(R.string.dialog_force_update_description),
    clickOk = clickOk,
    clickCancel = clickCancel
) {

    override fun setup() {
        super.setup()
        setCancelable(false)

        btnOk.text = context.getString(R.string.update)

        // GONE frees its layout space, and with setCancelable(false) the update button is the only
        // way out.
        btnCancel.visibility = View.GONE
    }

}
