/*
 * Common operations for dialog wrappers; setCancelable returns the underlying Dialog.
 */
package com.braririo.core.app.presentation.dialogs

import android.app.Dialog

interface CustomDialog {

    fun setCancelable(isCancelable : Boolean): Dialog

    fun isShowing(): Boolean

    fun show()

    fun hide()
}
