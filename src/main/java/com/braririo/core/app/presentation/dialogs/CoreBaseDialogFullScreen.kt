/*
 * Full-screen variant of the base dialog: it swaps in the full-screen theme and sizes the window
 * to match the parent in both directions before showing.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import android.view.ViewGroup

import com.braririo.core.R

abstract class CoreBaseDialogFullScreen(context: Context) : CoreAbsBaseDialog(context) {

    override fun style(): Int {
        return R.style.CoreAppTheme_CustomDialog_FullScreen
    }

    override fun show() {
        setup()
        if (!dialog.isShowing) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.show()
        }
    }

}
