/*
 * Shows an update prompt that the user may decline. It reuses CoreDefaultDialog with the update
 * title and the optional-update text, relabels the confirm button as update, and shows the cancel
 * button.
 */
package com.braririo.core.modules.version_checker.presentation.dialogs

import android.content.Context
import android.view.View

import com.braririo.core.R
import com.braririo.core.app.presentation.dialogs.CoreDefaultDialog

class AskUpdateDialog(
    context: Context,
    clickOk: () -> Unit = {},
    clickCancel: () -> Unit = {}
) : CoreDefaultDialog(
    context = context,
    title = context.getString(R.string.dialog_update_title),
    description = context.getString(R.string.dialog_ask_update_description),
    clickOk = clickOk,
    clickCancel = clickCancel
) {

    override fun setup() {
        super.setup()
        // Back press cannot cancel it.
        setCancelable(false)

        btnOk.text = context.getString(R.string.update)

        btnCancel.visibility = View.VISIBLE
    }

}
