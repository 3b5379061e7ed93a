/*
 * Shows an error message in a dialog with one OK button that closes it. Callers build it through
 * newInstance, which stores the text under KEY_ERROR in the arguments bundle. setup later reads
 * that entry into the message view, so the two must agree on the key.
 */
package com.braririo.modules.error_dialog.presentation

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.braririo.R
import com.braririo.app.presentation.dialogs.BaseDialogFragment
import com.braririo.kosmo.lazyOn

@Deprecated("")
class CustomErrorDialogFragment : BaseDialogFragment() {

    private val tvErrorMessage: TextView? by R.id.tvErrorMessage.lazyOn(this)
    private val btnOk: Button by R.id.btnOk.lazyOn(this)

    override fun setup() {
        // Both assertions throw if the view is missing or no arguments were set, so the fragment
        // must be created through newInstance.
        tvErrorMessage!!.text = arguments!!.getString(KEY_ERROR)

        btnOk.setOnClickListener { if (it is Button) dismiss() }
    }

    override fun getContentView() = R.layout.dialog_fragment_error

    companion object {

        private const val KEY_ERROR = "KEY_ERROR"

        fun newInstance(error: String): CustomErrorDialogFragment {

            val customErrorDialogFragment = CustomErrorDialogFragment()
            customErrorDialogFragment.arguments = Bundle().apply {
                putString(KEY_ERROR, error)
            }

            return customErrorDialogFragment
        }

        fun newInstance(errors: Array<String>): CustomErrorDialogFragment {

            // Each message goes on its own line, for example ["A", "B"] becomes "A\nB".
            val errorsText = TextUtils.join("\n", errors)

            return newInstance(errorsText)
        }
    }
}
