/*
 * Builds the summary row for the transfer's starting point from the shared TransferProgress. It
 * inflates the from layout, styles the icon by the selected origin's type and shows that origin's
 * label. Tapping the row sends the progress back to the FROM step. fromSelected must be set before
 * view() is called.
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
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource

class TransferResumeFrom (
    activity: BaseActivity,
    progress: TransferProgress
) : TransferProgressViewBuilder(activity, progress) {
    override val layout: Int = R.layout.item_transfer_from

    /**
     * Inflating with a null parent returns a detached ViewGroup whose root layout_ attributes are
     * not applied until the caller adds it somewhere.
     */
    override fun view(): ViewGroup = (LayoutInflater.from(activity)
        .inflate(layout, null) as ViewGroup)
        .apply {
            // fromSelected is dereferenced with !!, so calling view() before an origin is chosen
            // throws NullPointerException.
            val style = getTransferIconStyle(progress.fromSelected!!.type)

            of<View>(R.id.label_from, this).visibilityBy { true }

            of<View>(R.id.view_joiner, this).apply {
                backgroundColor = color(style.backgroundColor)
                // The joiner takes the style's background colour, and the lambda is true only when
                // both endpoints are chosen.
                visibilityBy { progress.fromSelected != null && progress.toSelected != null }
            }

            of<View>(R.id.icon_container, this).backgroundResource = style.background
            (of(R.id.icon_type, this) as ImageView).setImageDrawable(
                style.icon.drawableSVGColored(
                    style.iconColor
                )
            )

            (on(R.id.tvFromName, this) as TextView).text = progress.fromSelected!!.label

            // The clicked view is this root, which is itself a ViewGroup, so the step jump runs on
            // every tap of the row.
            setOnClickListener { if (it is ViewGroup) progress.goStep(TransferState.FROM) }
        }

}
