/*
 * Wraps the fenchtose tooltip library behind the app's Tooltip interface. Calls must follow the
 * order setup, then withTip, then show. setup stores a library Builder in tooltipBuilder, and
 * withTip adds the anchor and tip to it. show displays the tooltip and keeps the returned instance
 * in tooltipThirdParty, which dismiss and taps on the content then use.
 */
package com.braririo.app.presentation.tooltip.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.fenchtose.tooltip.TooltipAnimation

class TooltipImpl(protected val context: Context) : Tooltip {

    private val inflater =
        this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var tooltipThirdParty: com.fenchtose.tooltip.Tooltip? = null
    private var tooltipBuilder: com.fenchtose.tooltip.Tooltip.Builder? = null


    override fun setup(resContentLayout: Int, rootView: RelativeLayout): Tooltip {

        // The layout is inflated with no parent, and its root must be a ViewGroup for the cast
        // below to succeed.
        val contentView = inflater.inflate(resContentLayout, null)

        setup(contentView as ViewGroup, rootView)

        return this
    }

    override fun setup(contentLayout: ViewGroup, rootView: RelativeLayout): Tooltip {

        val padding = 12

        // Animation type 2 with a duration of 200 ms
        tooltipBuilder = com.fenchtose.tooltip.Tooltip.Builder(context)
            .content(contentLayout)
            .cancelable(true)
            .withPadding(padding)
            .animate(TooltipAnimation(2, 200))
            .into(rootView)


        preventClickInOtherView(contentLayout)

        return this
    }

    /**
     * Cierra el tooltip al pulsar sobre su contenido
     */
    private fun preventClickInOtherView(contentLayout: ViewGroup) {

        // Tapping the content dismisses with animation; this needs show to have run first, or
        // tooltipThirdParty is still null.
        contentLayout.setOnClickListener {
            //Cerramos el tooltip una vez pulsado
            tooltipThirdParty!!.dismiss(true)
        }

    }

    override fun withTip(
        anchorView: View,
        @Tooltip.AnchorType anchorType: Int,
        width: Int,
        height: Int,
        @ColorRes color: Int
    ): Tooltip {
        setAnchorType(anchorView, anchorType)
        setTip(width, height, color)
        return this
    }

    private fun setAnchorType(anchorView: View, @Tooltip.AnchorType anchorType: Int) {
        // Matches the values of the app's AnchorType constants, so 1 anchors at BOTTOM. Any value
        // outside 0 to 3 matches no branch and sets no anchor.
        when (anchorType) {

            Tooltip.AnchorType.BOTTOM ->
                tooltipBuilder!!.anchor(anchorView, com.fenchtose.tooltip.Tooltip.BOTTOM)
            Tooltip.AnchorType.LEFT ->
                tooltipBuilder!!.anchor(anchorView, com.fenchtose.tooltip.Tooltip.LEFT)
            Tooltip.AnchorType.RIGHT ->
                tooltipBuilder!!.anchor(anchorView, com.fenchtose.tooltip.Tooltip.RIGHT)
            Tooltip.AnchorType.TOP ->
                tooltipBuilder!!.anchor(anchorView, com.fenchtose.tooltip.Tooltip.TOP)
        }
    }

    private fun setTip(width: Int, height: Int, @ColorRes color: Int) {

        // The color resource id is resolved to an actual color int before it goes to the library.
        val tip = com.fenchtose.tooltip.Tooltip.Tip(width, height, ContextCompat.getColor(context, color))

        tooltipBuilder!!.withTip(tip)
    }

    override fun show(): Tooltip {

        // The shown library tooltip is kept so that dismiss and content taps can close it.
        tooltipThirdParty = tooltipBuilder!!.show()
        return this
    }

    override fun dismiss(animate: Boolean) {
        tooltipThirdParty!!.dismiss(animate)
    }

}
