/*
 * Renders the first transfer step as one tappable row per zone in progress.startFromList, with
 * each row styled by getTransferIconStyle for its type. A tap records the chosen origin and fills
 * progress.startToList from that zone's related zones. Only then does it call progress.nextStep,
 * so the list that TransferProgressStartTo renders is ready first.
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

class TransferProgressStartFrom(
    activity: BaseActivity,
    progress: TransferProgress,
) : TransferProgressViewBuilder(activity, progress) {

    override val layout = R.layout.content_transfer_state_start_from

    override fun view(): ViewGroup {
        // Inflated with a null parent, so the returned ViewGroup is not attached to any container
        // here.
        val mView = LayoutInflater.from(activity).inflate(layout, null) as ViewGroup

        val contentItems = R.id.contentItems.on<LinearLayout>(mView)

        progress.startFromList.forEach { zone ->
            val startFromIcon = getTransferIconStyle(zone.type)

            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_transfer_from, null)
            R.id.icon_container.of<View>(itemView).setBackgroundResource(startFromIcon.background)
            R.id.icon_type.of<ImageView>(itemView).setImageDrawable(
                startFromIcon.icon.drawableSVGColored(
                    startFromIcon.iconColor
                )
            )
            R.id.tvFromName.on<TextView>(itemView).text = zone.label
            contentItems.addView(itemView)
            itemView.setOnClickListener {
                if (it is View) {
                    progress.fromSelected = zone
                    // A zone whose relatedZones is null yields an empty, mutable list, so the
                    // destination step then shows no rows rather than failing.
                    progress.startToList = zone.relatedZones?.toMutableList() ?: mutableListOf()
                    progress.nextStep()
                }
            }
        }

        return mView
    }


}
