/*
 * Contract for bottom-sheet wrappers; setCancelable returns the underlying BottomSheetDialog for
 * further configuration.
 */
package com.braririo.core.app.presentation.dialogs

import com.google.android.material.bottomsheet.BottomSheetDialog

interface CoreCustomBottomSheetDialog {

    fun isShowing(): Boolean
    fun show()
    fun dismiss()
    fun setCancelable(isCancelable: Boolean): BottomSheetDialog

}
