package com.braririo.app.presentation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment built from a layout resource: the view is inflated from getContentView and
 * setup runs once it exists, so view lookups in setup find their views.
 */
abstract class BaseDialogFragment : DialogFragment() {

    @LayoutRes
    abstract fun getContentView(): Int

    protected abstract fun setup()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be dropped before the dialog gets its content view, which
        // happens only after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not attached here; the fragment attaches the returned view itself.
        return inflater.inflate(getContentView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onStart() {
        // The size is set after super.onStart, which shows the dialog.
        super.onStart()
        // Full width and content height, as the other dialogs of the app.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
