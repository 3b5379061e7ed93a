/*
 * Builds a fixed summary row for the same-transfer choice. Its only behaviour is the tap, which
 * picks the next step according to whether a pickup time is already set.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.braririo.core.R
import com.braririo.core.app.presentation.BaseActivity

class TransferResumeSameTransfer(
    activity: BaseActivity,
    progress: TransferProgress
) : TransferProgressViewBuilder(activity, progress) {
    override val layout: Int = R.layout.item_transfer_same_transfer

    override fun view(): ViewGroup = (LayoutInflater.from(activity)
        .inflate(layout, null) as ViewGroup)
        .apply {

            setOnClickListener {
                if (it is ViewGroup) {
                    // For example, if pickupTime is already chosen, the tap jumps to SAME_CONFIRM.
                    // If it is null, the tap goes to SAME_TRANSFER.
                    if (progress.pickupTime != null)
                        progress.goStep(TransferState.SAME_CONFIRM)
                    else
                        progress.goStep(TransferState.SAME_TRANSFER)
                }

            }

        }
}
