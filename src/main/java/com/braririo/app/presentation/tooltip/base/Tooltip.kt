package com.braririo.app.presentation.tooltip.base

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes

/**
 * A tooltip is built in order: setup first, then withTip, then show; dismiss only works after show
 * has returned.
 */
interface Tooltip {

    @Retention(AnnotationRetention.SOURCE)
    annotation class AnchorType {
        companion object {
            /**
             * Values are mapped one by one in setAnchorType, so a new value needs a matching
             * branch there or it is silently ignored.
             */
            var TOP = 0
            var BOTTOM = 1
            var LEFT = 2
            var RIGHT = 3
        }
    }

    /**
     * Creates a new tooltip in the root view with the content view indicated
     */
    fun setup(@LayoutRes resContentLayout: Int, rootView: RelativeLayout): Tooltip

    /**
     * Creates a new tooltip in the root view with the content view desired
     */
    fun setup(contentLayout: ViewGroup, rootView: RelativeLayout): Tooltip

    /**
     * Sets up anchor view and the tip of the tooltip
     */
    fun withTip(
        anchorView: View,
        @AnchorType anchorType: Int,
        width: Int,
        height: Int,
        @ColorRes color: Int
    ): Tooltip

    /**
     * Shows the tooltip in the UI
     */
    fun show(): Tooltip

    /**
     * Dismiss the tooltip
     */
    fun dismiss(animate: Boolean)
}
