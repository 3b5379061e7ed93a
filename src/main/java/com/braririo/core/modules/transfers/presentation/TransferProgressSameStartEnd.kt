/*
 * Builds a step with a check box bound to progress.sameTransfers. Checking it advances at once.
 * Unchecking it clears any pickup date and time and refreshes the summary. The next button
 * advances with the current answer, recording false if the box was never touched.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import com.braririo.core.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.kosmo.on
import com.google.android.material.button.MaterialButton
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

internal class TransferProgressSameStartEnd(
    activity: BaseActivity, progress: TransferProgress
) : TransferProgressViewBuilder(activity, progress) {

    override val layout: Int = R.layout.content_transfer_state_same_start_end

    override fun view(): ViewGroup {
        val view: ViewGroup =
            LayoutInflater.from(activity).inflate(layout, null) as ViewGroup
        val checkSameStartEnd: AppCompatCheckBox = R.id.checkSameStartEnd.on(view)
        // Null shows as unchecked. The state is set before the listener is attached, so setup does
        // not fire nextStep.
        checkSameStartEnd.isChecked = progress.sameTransfers ?: false
        checkSameStartEnd.onCheckedChange { buttonView, isChecked ->
            progress.sameTransfers = isChecked
            if (!isChecked) {
                // The summary is refreshed only when something was actually cleared, so unchecking
                // with no pickup values set changes nothing else.
                if (progress.pickupDate != null || progress.pickupTime != null) {
                    progress.pickupDate = null
                    progress.pickupTime = null
                    progress.refreshResume()
                }
            }
            else progress.nextStep()
        }

        R.id.nextButton.on<MaterialButton>(view).setOnClickListener { view ->
            if (view is MaterialButton) {
                // An untouched box leaves the value null, so it is turned into an explicit false
                // before advancing.
                if (progress.sameTransfers == null) {
                    progress.sameTransfers = false
                }
                progress.nextStep()
            }
        }
        return view
    }


}
