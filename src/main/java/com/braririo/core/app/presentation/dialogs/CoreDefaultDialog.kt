/*
 * Builds a reusable message dialog with an optional title, a description and OK/Cancel buttons,
 * where each button runs its caller-supplied callback and then hides the dialog. Subclasses can
 * reach both buttons to change them after setup.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.kosmo.lazyOn

open class CoreDefaultDialog(context: Context,
                              val title: String? = null,
                              val description: String,
                              private val clickOk: () -> Unit = {},
                              private val clickCancel: () -> Unit = {}) : CoreAbsBaseDialog(context) {

    override fun style(): Int = R.style.CoreAppTheme_CustomDialog

    override fun contentView(): Int = R.layout.dialog_default

    // The views are resolved through delegates bound to view, so they can only be used once the
    // dialog's view exists, as in setup.
    private val tvTitleDialog by R.id.tvTitleDialog.lazyOn<TextView>(view)
    private val tvDescriptionDialog by R.id.tvDescriptionDialog.lazyOn<TextView>(view)

    protected val btnOk by R.id.btnOk.lazyOn<Button>(view)
    protected val btnCancel by R.id.btnCancel.lazyOn<Button>(view)

    override fun setup() {
        // A null title hides the title view entirely instead of showing empty text.
        if (title != null) {
            tvTitleDialog.text = title
            tvTitleDialog.visible()
        } else {
            tvTitleDialog.gone()
        }

        tvDescriptionDialog.text = description

        // The callback runs before hide, so it still sees the dialog as showing.
        btnOk.setOnClickListener { if (it is Button) { clickOk(); hide() } }
        btnCancel.setOnClickListener { if (it is Button) { clickCancel(); hide() } }
    }
}
