package com.braririo.app.presentation.tooltip

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.braririo.app.presentation.tooltip.base.Tooltip

/**
 * A yellow tooltip with an icon and an HTML text, shown in rootView and pointing at anchorView.
 */
interface DarkYellowTooltip {

    /**
     * anchorType is a Tooltip.AnchorType value. resText and resIcon are resource ids, not text or
     * drawables.
     */
    fun show(
        rootView: RelativeLayout,
        anchorView: ViewGroup,
        @Tooltip.AnchorType anchorType: Int,
        @StringRes resText: Int,
        @DrawableRes resIcon: Int
    )
}
