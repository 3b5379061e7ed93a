/*
 * Extension functions that show a light-styled "empty cart" tooltip anchored on childView and
 * drawn inside parentView. The Fragment version delegates to its host activity, and the Activity
 * version builds the tooltip, colours its text and background, adds a tip and shows it. Unlike the
 * fragment-base variant, the style is fixed: braririoBlack text on white_100.
 */
package com.braririo.app.presentation.fragments

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.braririo.R
import com.fenchtose.tooltip.Tooltip
import com.fenchtose.tooltip.TooltipAnimation

fun Fragment.showTooltipEmptyCart(parentView: ViewGroup, childView: View) {
    // When the fragment has no activity, no tooltip is shown.
    activity?.showTooltipEmptyCart(parentView, childView)
}

fun Activity.showTooltipEmptyCart(parentView: ViewGroup, childView: View) {
        val viewCustom =
            layoutInflater.inflate(R.layout.tooltip_text_view, null) as ViewGroup
        val tipDimen =
            resources.getDimensionPixelSize(R.dimen.tip_dimen_small)
        val builderTooltip = Tooltip.Builder(this)
            .anchor(childView, 3)
            .content(viewCustom)
            .animate(TooltipAnimation(2, 200))
            .into(parentView).autoCancel(1000)

    viewCustom.findViewById<TextView>(R.id.tvTooltipEmptyCart)
        .setTextColor(ContextCompat.getColor(this, R.color.braririoBlack))
    viewCustom.findViewById<TextView>(R.id.tvTooltipEmptyCart)
        .setBackgroundColor(ContextCompat.getColor(this, R.color.white_100))

    // The tip uses the same white_100 as the text background, so the tip and the bubble read as
    // one shape.
    builderTooltip.withTip(Tooltip.Tip(
            tipDimen, tipDimen,
        ContextCompat.getColor(this, R.color.white_100)
        ))

        // Called last, so the tip and colours set above are part of the shown tooltip.
        builderTooltip.show()


}
