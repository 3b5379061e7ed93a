/*
 * Builds an Android Dialog from a layout chosen by the subclass and exposes it through the
 * CustomDialog operations. Construction does the whole setup: inflate the view, create the themed
 * dialog with that view, attach the dismiss and cancel forwarders, then call the subclass's
 * setup(). This runs in the base initializer, so subclass overrides run before the subclass's own
 * properties are initialized. The forwarders read the listener fields when the event fires, so
 * listeners may be set or replaced after construction.
 */
package com.braririo.app.presentation.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import com.braririo.R
import com.braririo.app.presentation.dialogs.CustomDialog.CancelListener
import com.braririo.app.presentation.dialogs.CustomDialog.DismissListener

@Deprecated("Use CoreBaseDialog.kt")
abstract class BaseDialog(
    var context: Context
) : CustomDialog {

    private var viewInflated: View? = null
    var dialog: Dialog? = null

    private var dismissListener: DismissListener? = null
    private var cancelListener: CancelListener? = null

    init {
        init()
        setup()
    }

    /**
     * injectView must run before injectDialog, because injectDialog sets the inflated view as
     * content and requires it to be non-null.
     */
    private fun init() {
        injectView()
        injectDialog()
        initListeners()
    }

    override fun injectView() {
        viewInflated = getViewInflated()
    }

    override fun injectDialog() {
        dialog = Dialog(context, R.style.CoreAppTheme_CustomDialog)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(viewInflated!!)
    }

    private fun initListeners() {
        initDismissListeners()
        initCancelListeners()
    }

    private fun initDismissListeners() {
        dialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {

            override fun onDismiss(di: DialogInterface) {
                if (dismissListener != null) {
                    dismissListener!!.dismissed()
                }
            }
        })
    }

    private fun initCancelListeners() {
        dialog!!.setOnCancelListener(object : DialogInterface.OnCancelListener {

            override fun onCancel(di: DialogInterface) {
                if (cancelListener != null) {
                    cancelListener!!.canceled()
                }
            }
        })
    }

    /**
     * The view is inflated with no parent, so the root's layout_ sizes are not applied; the dialog
     * size comes from the window layout set in show().
     */
    protected fun getViewInflated(): View = LayoutInflater.from(context).inflate(getContentView(), null, false)

    protected abstract fun setup()

    /**
     * Before each show, the window is set to full width and wrap-content height; calling this
     * while the dialog is visible does nothing.
     */
    override fun show() {
        if (!isShowing()) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            dialog!!.show()
        }
    }

    override fun hide() {
        if (isShowing()) {
            dialog!!.dismiss()
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        if (hasBeenInitialized()) {
            dialog!!.setCancelable(cancelable)
        }
    }

    override fun isShowing() =
        if (hasBeenInitialized()) {
            dialog!!.isShowing
        } else {
            false
        }

    override fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun setCancelListener(cancelListener: CancelListener?) {
        this.cancelListener = cancelListener
    }

    private fun hasBeenInitialized() = dialog != null
}
