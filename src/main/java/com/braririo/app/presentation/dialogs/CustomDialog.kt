/*
 * Contract for the wrapped dialogs: getContentView names the layout resource, injectView and
 * injectDialog build the view and the dialog, and the listener setters accept null to clear a
 * listener.
 */
package com.braririo.app.presentation.dialogs

import androidx.annotation.LayoutRes

interface CustomDialog {

    @LayoutRes
    fun getContentView(): Int
    fun injectView()
    fun injectDialog()

    fun show()
    fun hide()

    fun setCancelable(cancelable: Boolean)

    fun isShowing(): Boolean

    interface DismissListener {

        fun dismissed()
    }

    fun setDismissListener(dismissListener: DismissListener?)

    interface CancelListener {

        fun canceled()
    }

    fun setCancelListener(cancelListener: CancelListener?)
}
