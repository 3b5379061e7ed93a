/*
 * BaseDialog variant that creates a full-screen themed dialog without inflating or attaching a
 * layout, so subclasses must set their own content, for example in setup(). show() stretches the
 * window to match the parent in both width and height.
 */
package com.braririo.app.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import com.braririo.R

@Deprecated("Use CoreBaseDialogFullScreen.kt")
abstract class BaseDialogFullScreen(context: Context) : BaseDialog(context) {

    override fun injectView() {
        // Override to avoid injecting view
    }

    override fun injectDialog() {
        dialog = Dialog(context, R.style.AppTheme_CustomDialog_FullScreen)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun show() {
        if (!isShowing()) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
            }
            dialog!!.show()
        }
    }
}
