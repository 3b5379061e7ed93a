/*
 * Shows a yellow tooltip with an icon and HTML-formatted text inside a given RelativeLayout,
 * pointing at an anchor view. The bubble layout is inflated and filled in, then passed to
 * TooltipImpl, which is set up with it and the root and draws a tip in dark yellow.
 */
package com.braririo.app.presentation.tooltip

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.braririo.R
import com.braririo.app.presentation.tooltip.base.TooltipImpl

class DarkYellowTooltipImpl(private val context: Context): DarkYellowTooltip {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater

    override fun show(rootView: RelativeLayout, anchorView: ViewGroup, anchorType: Int,
            resText: Int, resIcon: Int) {
        // Inflated without a parent, so layout parameters declared on the layout's root element
        // are not applied here.
        val containerView = inflater.inflate(R.layout.tooltip_background_yellow, null) as ViewGroup
        setIcon(resIcon, containerView)
        setText(resText, containerView)
        // One dimension read in pixels and passed to withTip for both of its size arguments.
        val tipSize = context.resources.getDimensionPixelSize(R.dimen.tip_dimen_regular)
        val tooltip = TooltipImpl(context)
                .setup(containerView, rootView)
                .withTip(anchorView, anchorType, tipSize, tipSize, R.color.dark_yellow)
        tooltip!!.show()
    }

    private fun setIcon(resIcon: Int, containerView: ViewGroup) {
        val imgTooltip = containerView.findViewById<ImageView>(R.id.imgTooltip)
        val icon = ContextCompat.getDrawable(context, resIcon)
        imgTooltip.setImageDrawable(icon)
    }

    private fun setText(resText: Int, containerView: ViewGroup) {
        val tvTooltip = containerView.findViewById<TextView>(R.id.tvTooltip)
        // Html.fromHtml with flags exists only from API 24; older versions use the single-argument
        // form.
        val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(context.getString(resText), Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(context.getString(resText))
        }
        tvTooltip.text = text
    }
}
