/*
 * Builds the passenger-count summary row. It inflates the layout, applies the "Persons" icon style
 * and shows progress.numPersons as text. Tapping the row returns the flow to the NUM_PERSONS step.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.kosmo.drawableSVGColored
import com.braririo.kosmo.of
import com.braririo.kosmo.on
import org.jetbrains.anko.backgroundResource

class TransferResumeNumPersons(
    activity: BaseActivity,
    progress: TransferProgress
) : TransferProgressViewBuilder(activity, progress) {
    override val layout: Int = R.layout.item_transfer_num_persons

    override fun view(): ViewGroup = (LayoutInflater.from(activity)
        .inflate(layout, null) as ViewGroup)
        .apply {

            // The style key is a fixed string here, while the from row picks its style by the
            // selected place's type.
            val style = getTransferIconStyle("Persons")

            of<View>(R.id.icon_container, this).backgroundResource = style.background
            (of(R.id.icon_type, this) as ImageView).setImageDrawable(style.icon.drawableSVGColored(style.iconColor))

            (on(R.id.tvNum, this) as TextView).text = progress.numPersons.toString()

            // The listener is on this root ViewGroup, so the check passes on every tap.
            setOnClickListener { if (it is ViewGroup) progress.goStep(TransferState.NUM_PERSONS) }
        }
}
