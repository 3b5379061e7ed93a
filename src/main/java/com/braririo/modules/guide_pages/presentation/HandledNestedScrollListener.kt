/*
 * On each scroll change, scrollY is compared with the title container's top, and again with that
 * top less one toolbar height. Those comparisons set the visibility of the fragment's titles,
 * toolbars and shadow. The isBackgroundWhiteShown and isContainerToolbarShown flags live on
 * GuidePageFragment and record which side of each threshold the last event was on. That way the
 * fade animations start only when a threshold is crossed. Past the lower threshold, the white
 * toolbar's height is recomputed on every event and kept between toolbarHeight and
 * doubleToolbarHeight.
 */
package com.braririo.modules.guide_pages.presentation

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.braririo.R
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.kosmo.toDpsIn
import com.braririo.kosmo.visibilityBy

/**
 * Switches the guide page header between its expanded look and a collapsed white toolbar as the
 * scroll position passes the title container, as the final page's listener does.
 */
internal class HandledNestedScrollListener(private val thisFragment: GuidePageFragment)
    : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        //Title Animation
        if (thisFragment.containerTitleAndDistance.top > scrollY) {
            // Scroll still above the title top: the lower title is shown and the title inside the
            // white toolbar is hidden.
            if (thisFragment.isBackgroundWhiteShown) thisFragment.isBackgroundWhiteShown = false

            thisFragment.containerToolbarWhite.visibility = View.VISIBLE
            thisFragment.tvTitleBottom.visibility = View.VISIBLE
            thisFragment.tvTitleTopWhite.visibility = View.INVISIBLE
        } else {
            // At or past the title top the flag flips once and the white-toolbar title appears.
            if (!thisFragment.isBackgroundWhiteShown) thisFragment.isBackgroundWhiteShown = true

            thisFragment.tvTitleTopWhite.visibility = View.VISIBLE
        }

        // The shadow's visibility follows whether scrollY is still more than one toolbar height
        // above the title top, e.g. a top of 600 and toolbarHeight 56 keep the condition true up
        // to scrollY 543.
        thisFragment.imgBackgroundShadow.visibilityBy {
            (thisFragment.containerTitleAndDistance.top - thisFragment.toolbarHeight) > scrollY
        }

        //Toolbar scroll list calculation
        if (thisFragment.containerTitleAndDistance.top - thisFragment.toolbarHeight > scrollY) {
            // The flag makes the fade-out start once per crossing instead of on every scroll
            // event.
            if (thisFragment.isContainerToolbarShown) {
                thisFragment.isContainerToolbarShown = false
                thisFragment.containerToolbarWhite.animate().alphaBy(1f).alpha(0f).start()
            }

            // Above the threshold only the transparent toolbar shows, and the title container gets
            // a solid white background.
            thisFragment.toolbarWhite.gone()
            thisFragment.toolbarTransparent.visible()
            thisFragment.tvTitleTopWhite.visibility = View.INVISIBLE
            thisFragment.tvTitleBottom.visibility = View.VISIBLE
            thisFragment.containerTitleAndDistance.setBackgroundColor(
                ContextCompat.getColor(
                    thisFragment.requireContext(),
                    R.color.white_100
                )
            )
        } else {
            // Fades the white toolbar in once, when the scroll first passes the upper threshold.
            if (!thisFragment.isContainerToolbarShown) {
                thisFragment.isContainerToolbarShown = true
                thisFragment.containerToolbarWhite.animate().alphaBy(0f).alpha(1f).start()
            }

            thisFragment.toolbarWhite.visibility = View.VISIBLE

            // The white toolbar shrinks from double height as the scroll moves past the title,
            // clamped between one and two toolbar heights.
            val toolbarHeightWhiteUpdate = (scrollY - thisFragment.containerTitleAndDistance.top
                    .toDouble() + 1.6 * thisFragment.doubleToolbarHeight
                .toDpsIn(thisFragment.baseActivity)).let {
                // With D as doubleToolbarHeight and d as its toDpsIn value, the height is D −
                // (scrollY − top + 1.6·d). Each pixel scrolled further takes a pixel off the
                // height, and toInt truncates the result.
                thisFragment.doubleToolbarHeight - it
            }.toInt()

            // Clamp, e.g. with toolbarHeight 56 and doubleToolbarHeight 112: 40 becomes 56, 130
            // becomes 112 and 80 stays 80.
            val newToolbarHeight = when {
                toolbarHeightWhiteUpdate < thisFragment.toolbarHeight -> thisFragment.toolbarHeight
                toolbarHeightWhiteUpdate > thisFragment.doubleToolbarHeight -> thisFragment.doubleToolbarHeight
                else -> toolbarHeightWhiteUpdate
            }

            // Setting layoutParams again, rather than only changing height, makes the view request
            // a new layout.
            thisFragment.toolbarWhite.layoutParams = thisFragment.toolbarWhite.layoutParams.apply {
                height = newToolbarHeight
            }
            thisFragment.toolbarTransparent.visibility = View.INVISIBLE

            thisFragment.tvTitleTopWhite.visibility = View.VISIBLE
            thisFragment.tvTitleBottom.visibility = View.INVISIBLE
            // Background cleared to transparent, the reverse of the white set in the other branch.
            thisFragment.containerTitleAndDistance.setBackgroundColor(
                ContextCompat.getColor(
                    thisFragment.requireContext(),
                    android.R.color.transparent
                )
            )
        }
    }
}
