/*
 * Builds the arrival summary row from a date part and a time part, each reading its own nullable
 * field from TransferProgress. Each part gets an icon style, fills its label only when its value
 * is set, and passes visibilityBy a lambda that is false when that value is null. Tapping anywhere
 * on the row sends the flow back to the REACH_TIME step.
 */
package com.braririo.core.modules.transfers.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.braririo.core.R
import com.braririo.core.app.commons.date.CoreDateUtils
import com.braririo.core.app.commons.date.formatDateText
import com.braririo.core.app.commons.date.formatTimeText
import com.braririo.core.app.presentation.BaseActivity
import com.braririo.kosmo.drawableSVGColored
import com.braririo.kosmo.of
import com.braririo.kosmo.on
import com.braririo.kosmo.visibilityBy
import org.jetbrains.anko.backgroundResource

class TransferResumeReachTime (
    activity: BaseActivity,
    progress: TransferProgress
) : TransferProgressViewBuilder(activity, progress) {
    override val layout: Int = R.layout.item_transfer_reach_time

    override fun view(): ViewGroup = (LayoutInflater.from(activity)
        .inflate(layout, null) as ViewGroup)
        .apply {
            // Inside the nested apply blocks, this refers to each LinearLayout. group keeps the
            // inflated root so that every id lookup below searches from the root.
            val group = this

            (on(R.id.container_reach_date, group) as LinearLayout).apply {

                val style = getTransferIconStyle("Calendar")

                of<View>(R.id.icon_container_reach_date, group).backgroundResource = style.background

                (of(R.id.icon_type_reach_date, group) as ImageView).setImageDrawable(
                    style.icon.drawableSVGColored(
                        style.iconColor
                    )
                )

                (on(R.id.tvDate, group) as TextView).apply {
                    progress.reachDate?.apply {
                        // This runs only when reachDate is non-null. Otherwise the TextView keeps
                        // whatever text the layout gives it.
                        text = toLocalDate().formatDateText(CoreDateUtils.DD_MMM_YYYY_FORMAT)
                    }
                }

                // The receiver of this apply is the date container, so visibility is decided per
                // part and not for the whole row.
                visibilityBy { progress.reachDate != null }

            }

            (on(R.id.container_reach_time, group) as LinearLayout).apply {

                val style = getTransferIconStyle("Time")

                of<View>(R.id.icon_container_reach_time, group).backgroundResource = style.background

                (of(R.id.icon_type_reach_time, group) as ImageView).setImageDrawable(
                    style.icon.drawableSVGColored(
                        style.iconColor
                    )
                )

                (on(R.id.tvTime, group) as TextView).apply {
                    progress.reachTime?.apply {
                        // This is formatted with HH_MM_FORMAT only when reachTime is non-null. A
                        // null time leaves the label as inflated.
                        text = toLocalTime().formatTimeText(CoreDateUtils.HH_MM_FORMAT)
                    }
                }

                visibilityBy { progress.reachTime != null }
            }

            // The listener is on the root ViewGroup, so taps on either part reach the same step.
            setOnClickListener { if (it is ViewGroup) progress.goStep(TransferState.REACH_TIME) }
        }
}
