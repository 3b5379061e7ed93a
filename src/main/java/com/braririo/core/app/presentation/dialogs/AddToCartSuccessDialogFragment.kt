/*
 * Shows a non-cancelable dialog with two buttons; each runs its own callback and then dismisses
 * the dialog.
 */
package com.braririo.core.app.presentation.dialogs

import android.content.Context
import android.view.View
import android.widget.Button

import com.braririo.core.R
import com.braririo.kosmo.of

class AddToCartSuccessDialogFragment(
    context: Context,
    private val moreCallback: () -> Unit,
    private val finishCallback: () -> Unit
) : CoreAbsBaseDialog(context) {

    override fun style(): Int {
        return R.style.CoreAppTheme_CustomDialog
    }

    override fun contentView(): Int {
        return R.layout.dialog_fragment_success_add_to_cart
    }

    /**
     * Runs on every show(), so the click listeners are replaced rather than stacked; view is
     * already inflated by the base constructor.
     */
    override fun setup() {
        setCancelable(false)
        val btnBookMore: View = R.id.btnBookMore.of(view)
        // The listener acts only when the clicked view is a Button.
        btnBookMore.setOnClickListener { clicked ->
            if (clicked is Button) {
                moreCallback()
                hide()
            }
        }
        val btnFinishBooking: View = R.id.btnFinishBooking.of(view)
        btnFinishBooking.setOnClickListener { clicked ->
            if (clicked is Button) {
                finishCallback()
                hide()
            }
        }
    }
}
