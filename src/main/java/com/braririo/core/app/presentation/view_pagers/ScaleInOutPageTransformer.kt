/*
 * Shrinks each ViewPager page according to its offset from the centre and anchors it on the edge
 * that faces the centre page.
 */
package com.braririo.core.app.presentation.view_pagers

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScaleInOutPageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val SCALE_MAX = 0.9f
    }

    override fun transformPage(page: View, pos: Float) {
        // Full size when centred, shrinking towards SCALE_MAX as the page moves one position away
        val scaleFactor = 1 + pos * (if (pos < 0) (1 - SCALE_MAX) else -(1 - SCALE_MAX))

        // Pages on the right pivot on their left edge and pages on the left pivot on their right
        // edge, so they shrink toward the centre page.
        if (pos >= 0) {
            page.pivotX = 0f
            page.pivotY = (page.height / 2).toFloat()
        } else {
            page.pivotX = page.width.toFloat()
            page.pivotY = (page.height / 2).toFloat()
        }

        page.scaleX = scaleFactor
        page.scaleY = scaleFactor
    }
}
