/*
 * Dialog that returns 0 from both contentView and style and calls hide() as soon as setup runs.
 */
package com.braririo.core.modules.user.presenter

import android.content.Context

import com.braririo.core.app.presentation.dialogs.CoreAbsBaseDialog

class BookingFormDialog(context: Context) : CoreAbsBaseDialog(context) {
    override fun contentView(): Int {
        return 0
    }

    override fun setup() {
        hide()
    }

    override fun style(): Int {
        return 0
    }

}
