/*
 * Reacts to scrolling of the page's NestedScrollView by switching ItemFinalPageFragment between
 * two header states, reading and writing that fragment's views and flags directly. The switch
 * points are measured against the top of containerTitleAndDistance: the title swap uses that top
 * itself, while the background images and toolbar use that top minus the toolbar height. Before
 * the scroll reaches that point, the transparent toolbar and the bottom title show. Past it, the
 * white toolbar fades in, shrinks as the scroll goes on and takes over the title.
 */
package com.braririo.modules.final_page.presentation

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.braririo.R
import com.braririo.core.app.commons.extensions.gone
import com.braririo.core.app.commons.extensions.visible
import com.braririo.kosmo.toDpsIn
import com.braririo.kosmo.visibilityBy

internal class HandledNestedScrollListener(private val thisFragment: ItemFinalPageFragment)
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
            // The flag records which side of the title's top the scroll is on, and it is rewritten
            // only when that side changes.
            if (thisFragment.isBackgroundWhiteShown) thisFragment.isBackgroundWhiteShown = false

            thisFragment.containerToolbarWhite.visibility = View.VISIBLE
            thisFragment.tvTitleBottom.visibility = View.VISIBLE
            thisFragment.tvTitleTopWhite.visibility = View.INVISIBLE
        } else {
            if (!thisFragment.isBackgroundWhiteShown) thisFragment.isBackgroundWhiteShown = true

            thisFragment.tvTitleTopWhite.visibility = View.VISIBLE
        }
        //Image
        //Img Background
        thisFragment.imgBackground.visibilityBy {
            (thisFragment.containerTitleAndDistance.top - thisFragment.getToolbarHeight()) > scrollY
        }

        thisFragment.imgBackgroundShadow.visibilityBy {
            (thisFragment.containerTitleAndDistance.top - thisFragment.getToolbarHeight()) > scrollY
        }

        //Toolbar scroll list calculation
        if (thisFragment.containerTitleAndDistance.top - thisFragment.getToolbarHeight() > scrollY) {
            // The flag lets the fade run once for each crossing instead of restarting an animation
            // on every scroll event.
            if (thisFragment.isContainerToolbarShown) {
                thisFragment.isContainerToolbarShown = false
                thisFragment.containerToolbarWhite.animate().alphaBy(1f).alpha(0f).start()
            }

            thisFragment.toolbarWhite.gone()
            thisFragment.toolbarTransparent.visible()
            // favoritePage must be set before scrolling starts, and the distance container is
            // shown only for pages with a location.
            if (thisFragment.favoritePage!!.hasLocation())
                thisFragment.containerDistance.visibility = View.VISIBLE
            thisFragment.tvTitleTopWhite.visibility = View.INVISIBLE
            thisFragment.tvTitleBottom.visibility = View.VISIBLE
            thisFragment.containerTitleAndDistance.setBackgroundColor(
                ContextCompat.getColor(
                    thisFragment.context!!,
                    R.color.white_100
                )
            )
        } else {
            if (!thisFragment.isContainerToolbarShown) {
                thisFragment.isContainerToolbarShown = true
                thisFragment.containerToolbarWhite.animate().alphaBy(0f).alpha(1f).start()
            }

            thisFragment.toolbarWhite.visibility = View.VISIBLE

            // The height shrinks from doubleToolbarHeight as scrollY moves past the container top.
            // For example, with doubleToolbarHeight 112, scrollY 10 past the top and 1.6 times the
            // converted value equal to 40, the result is 112 - 50 = 62.
            val toolbarHeightWhiteUpdate = (scrollY - thisFragment.containerTitleAndDistance.top
                    .toDouble() + 1.6 * thisFragment.doubleToolbarHeight
                .toDpsIn(thisFragment.baseActivity)).let {
                thisFragment.doubleToolbarHeight - it
            }.toInt()

            // Clamps the result into the range from the toolbar height to doubleToolbarHeight.
            // With a toolbar height of 56 and a doubleToolbarHeight of 112, 62 stays 62, 20
            // becomes 56 and 130 becomes 112.
            val newToolbarHeight = when {
                toolbarHeightWhiteUpdate < thisFragment.getToolbarHeight() -> thisFragment.getToolbarHeight()
                toolbarHeightWhiteUpdate > thisFragment.doubleToolbarHeight -> thisFragment.doubleToolbarHeight
                else -> toolbarHeightWhiteUpdate
            }

            // Assigning layoutParams back, rather than only mutating them, makes the view lay out
            // again at the new height.
            thisFragment.toolbarWhite.layoutParams = thisFragment.toolbarWhite.layoutParams.apply {
                height = newToolbarHeight
            }
            thisFragment.toolbarTransparent.visibility = View.INVISIBLE

            // This mirrors the other branch: the distance container is hidden here only for pages
            // with a location.
            if (thisFragment.favoritePage!!.hasLocation())
                thisFragment.containerDistance.visibility = View.GONE
            thisFragment.tvTitleTopWhite.visibility = View.VISIBLE
            thisFragment.tvTitleBottom.visibility = View.INVISIBLE
            thisFragment.containerTitleAndDistance.setBackgroundColor(
                ContextCompat.getColor(
                    thisFragment.context!!,
                    android.R.color.transparent
                )
            )
        }
    }
}
