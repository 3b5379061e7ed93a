/*
 * Bottom-sheet counterpart of the base dialog: the constructor creates a BottomSheetDialog with
 * style(), inflates contentView() into view and routes dismiss and cancel to replaceable
 * listeners. show() calls the optional setup() hook first and opens the sheet only when it is
 * hidden; dismiss() closes it only when showing.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.LayoutRes

import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class CoreAbsBottomSheetDialog(val context: Context) : CoreCustomBottomSheetDialog {

    lateinit var view: View
    protected val bottomSheetDialog = BottomSheetDialog(context, style())
    var dismissListener: () -> Unit = {}
    var cancelListener: () -> Unit = {}

    open fun style(): Int = 0

    @LayoutRes
    abstract fun contentView(): Int

    open fun setup() {
    }

    init {
        // viewInflated is a getter without a backing field, so reading it here works though it is
        // declared below; it calls contentView() before subclass properties exist.
        bottomSheetDialog.setContentView(viewInflated)
        bottomSheetDialog.setOnDismissListener { dismissListener() }
        bottomSheetDialog.setOnCancelListener { cancelListener() }

    }

    private val viewInflated: View
        get() {
            view = LayoutInflater.from(context).inflate(contentView(), null, false)
            return view
        }

    override fun isShowing(): Boolean {
        return bottomSheetDialog.isShowing
    }

    override fun show() {
        setup()
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }
    }

    override fun dismiss() {
        if (bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        }
    }

    final override fun setCancelable(isCancelable: Boolean): BottomSheetDialog {
        bottomSheetDialog.setCancelable(isCancelable)
        return bottomSheetDialog
    }

}
