/*
 * Builds the clickable summary row for the chosen transfer destination. view() inflates the
 * layout, styles the joiner bar and the icon from getTransferIconStyle for the destination's type,
 * and shows its label. Tapping the row sends the flow back to the TO step through progress.goStep.
 * progress.toSelected must be set before view() is called.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.braririo.core.R
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.kosmo.color
import com.braririo.kosmo.drawableSVGColored
import com.braririo.kosmo.of
import com.braririo.kosmo.on
import com.braririo.kosmo.visibilityBy

class TransferResumeTo(activity: BaseActivity, progress: TransferProgress): TransferProgressViewBuilder(activity,progress) {

    private val layoutRes = R.layout.item_transfer_to

    override val layout: Int get() {
        return layoutRes
    }

    override fun view(): ViewGroup {
        val template = LayoutInflater.from(activity).inflate(layout,null) as ViewGroup
        // The !! throws if no destination has been chosen yet, so this row can only be built after
        // the TO step has a selection.
        val toTransferIcon = getTransferIconStyle(progress.toSelected!!.type)

        // The lambda always returns true, so label_to is always visible.
        R.id.label_to.of<View>(template).visibilityBy { true }

        val viewJoiner = R.id.view_joiner.of<View>(template)
        viewJoiner.setBackgroundColor(toTransferIcon.backgroundColor.color())
        // The joiner shows only when both an origin and a destination are selected.
        viewJoiner.visibilityBy { progress.fromSelected != null && progress.toSelected != null }

        val iconBackground = R.id.icon_container.of<View>(template)
        iconBackground.setBackgroundResource(toTransferIcon.background)

        val iconType = R.id.icon_type.of<ImageView>(template)
        iconType.setImageDrawable(toTransferIcon.icon.drawableSVGColored(toTransferIcon.iconColor))

        R.id.tvFromName.on<TextView>(template).text = (progress.toSelected!!.label)


        return template.apply {
            setOnClickListener {
                // The listener receives the template itself, which is a ViewGroup, so a tap on the
                // row passes this check.
                if(it is ViewGroup) {
                    progress.goStep(TransferState.TO)
                }
            }
        }
    }
}
