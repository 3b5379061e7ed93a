/*
 * Base for layout-backed dialogs: the constructor builds a Dialog themed by style(), inflates
 * contentView() into view, and forwards dismiss and cancel to replaceable listener properties.
 * Subclasses fill in setup(), which show() reruns before displaying.
 */
package com.braririo.core.app.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.LayoutRes

abstract class CoreAbsBaseDialog(val context: Context) : CustomDialog {

    lateinit var view: View
    var dismissListener: () -> Unit = {}
    var cancelListener: () -> Unit = {}
    /**
     * style() and contentView() run during base construction, before subclass properties are
     * initialized, so overrides should return constants.
     */
    protected val dialog = Dialog(context, style())

    /**
     * Each read inflates a fresh layout and overwrites view.
     */
    private val viewInflated: View
        get() {
            view = LayoutInflater.from(context).inflate(contentView(), null, false)
            return view
        }

    abstract fun style(): Int

    @LayoutRes
    abstract fun contentView(): Int

    protected abstract fun setup()

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(viewInflated)
        // The lambdas read the properties when fired, so later assignments take effect.
        dialog.setOnDismissListener { dismissListener() }
        dialog.setOnCancelListener { cancelListener() }
    }

    override fun isShowing(): Boolean {
        return dialog.isShowing
    }

    override fun show() {
        setup()
        if (!dialog.isShowing) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.show()
        }
    }

    override fun hide() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    final override fun setCancelable(isCancelable: Boolean): Dialog {
        dialog.setCancelable(isCancelable)
        return dialog
    }

}
