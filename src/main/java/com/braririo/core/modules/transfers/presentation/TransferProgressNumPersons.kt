/*
 * Builds the passenger-count step. Minus and plus change a counter that is echoed in a text view,
 * and the next button writes the count into progress and advances, but only when the count is
 * above zero.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.kosmo.on
import com.google.android.material.button.MaterialButton

internal class TransferProgressNumPersons(
    activity: BaseActivity,
    progress: TransferProgress
) : TransferProgressViewBuilder(activity, progress) {

    /**
     * Kept on the builder rather than in view(), so re-inflating the view shows the last count
     * instead of resetting it.
     */
    var numPersons = 1

    override val layout: Int = R.layout.content_transfer_state_num_persons

    override fun view(): ViewGroup {
        val view: ViewGroup =
            LayoutInflater.from(activity).inflate(layout, null) as ViewGroup
        val tvPersonCount: TextView = R.id.tvPersonCount.on(view)
        tvPersonCount.text = numPersons.toString()

        R.id.mbPersonMinus.on<RelativeLayout>(view).setOnClickListener { view ->
            if (view is RelativeLayout) {
                // The count stops at zero and never goes negative. Zero is still reachable, and at
                // zero the next button does nothing.
                if (numPersons > 0) {
                    numPersons--
                }
                tvPersonCount.text = numPersons.toString()
            }

        }

        R.id.mbPersonPlus.on<RelativeLayout>(view).setOnClickListener { view ->
            if (view is RelativeLayout) {
                // There is no upper bound on the count.
                numPersons++
                tvPersonCount.text = numPersons.toString()
            }
        }

        R.id.nextButton.on<MaterialButton>(view).setOnClickListener { view ->
            if (view is MaterialButton) {
                // At zero the tap is ignored silently, with no message to the user.
                if (numPersons > 0) {
                    progress.numPersons = numPersons
                    progress.nextStep()
                }
            }
        }
        return view
    }


}
