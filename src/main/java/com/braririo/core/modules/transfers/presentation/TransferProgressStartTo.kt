/*
 * Renders the destination step as one tappable row per zone in progress.startToList, which the
 * start-from step fills from the chosen origin's related zones. Each row is styled by
 * getTransferIconStyle for its zone type. A tap stores the zone as progress.toSelected before
 * calling progress.nextStep.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.braririo.core.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.kosmo.drawableSVGColored
import com.braririo.kosmo.of
import com.braririo.kosmo.on

import org.jetbrains.anko.setBackgroundResource

class TransferProgressStartTo(
    activity: BaseActivity,
    progress: TransferProgress
) : TransferProgressViewBuilder(activity, progress) {

    override val layout = R.layout.content_transfer_state_start_to

    override fun view(): ViewGroup {
        val mView = LayoutInflater.from(activity).inflate(layout, null) as ViewGroup

        val contentItems = R.id.contentItems.on<LinearLayout>(mView)

        progress.startToList.forEach { zone ->
            val startToIcon = getTransferIconStyle(zone.type)
            // Reuses the start-from row layout, so the same icon_container, icon_type and
            // tvFromName ids apply here.
            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_transfer_from, null)
            R.id.icon_container.of<View>(itemView).setBackgroundResource(startToIcon.background)
            R.id.icon_type.of<ImageView>(itemView).setImageDrawable(
                startToIcon.icon.drawableSVGColored(
                    startToIcon.iconColor
                )
            )
            R.id.tvFromName.on<TextView>(itemView).text = zone.label
            contentItems.addView(itemView)
            itemView.setOnClickListener {
                if (it is View) {
                    // Only the destination is recorded and no list is refilled, since this step
                    // reads startToList rather than producing one.
                    progress.toSelected = zone
                    progress.nextStep()
                }
            }
        }

        return mView
    }
}
