/*
 * Plays the splash intro on MainActivity as an extension function. It hides the toolbar logo and
 * city name, waits for the window content to be measured, then runs two delayed branches at the
 * same time. One slides an animated logo copy and reveals the real toolbar logo when that ends.
 * The other fades in the city name, reveals the toolbar city name, then resizes the app bar while
 * fading in the bottom navigation and sliding the pager up. onSplashFinish runs when that last
 * animation stops.
 */
package com.braririo.modules.splash

import android.text.Html
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.ContentFrameLayout
import com.braririo.R
import com.braririo.core.app.commons.extensions.show
import com.braririo.core.app.components.BottomNavigation
import com.braririo.core.app.components.SimpleViewPager
import com.braririo.kosmo.delay
import com.braririo.kosmo.on
import com.braririo.kosmo.onAnimationEnd
import com.braririo.kosmo.secureWaitForHeight
import com.braririo.kosmo.string
import com.braririo.kosmo.toPxIn
import com.braririo.kosmo.updateLayout
import com.braririo.kosmo.visibilityBy
import com.braririo.modules.main.presentation.MainActivity
import com.github.florent37.viewanimator.ViewAnimator

/**
 * Callers that need no notice can omit onSplashFinish, since its default does nothing.
 */
fun MainActivity.splash(onSplashFinish: () -> Unit = { }) {
    val tvToolbarLogo: TextView = on(R.id.tvToolbarLogo)
    val tvToolbarCityName: TextView = on(R.id.tvToolbarCityName)
    val tvToolbarLogoAnimated: TextView = on(R.id.tvToolbarLogoAnimated)

    val textViews = listOf(tvToolbarCityName, tvToolbarLogo)
    // Both toolbar texts start hidden, and each is shown only when its own animation step ends.
    textViews.visibilityBy { false }
    val tvCityName: TextView = on(R.id.tvCityName)

    val viewPager: SimpleViewPager = on(R.id.viewPagerMain)
    val bottomNavigation: BottomNavigation = on(R.id.bottomNavigation)
    val windowContent: ContentFrameLayout = on(android.R.id.content)
    // Start the animations once the content view has been measured
    windowContent.secureWaitForHeight(this) {
        tvToolbarLogoAnimated.text = Html.fromHtml(getString(R.string.special_code_guide_logo))
        delay(900) {
            // x takes an absolute pixel position, so the logo copy moves to 44 px from its
            // parent's left edge over 400 ms.
            tvToolbarLogoAnimated.animate().setInterpolator(AccelerateDecelerateInterpolator()).x(44f).onAnimationEnd {
                tvToolbarLogo.show()
            }
                    .setDuration(400)
        }
        // This block is scheduled alongside the logo slide above, so the city fade runs in
        // parallel with it and not after it.
        delay(900) {
            // For a city_name of "SAN PABLO" this yields "san pablo", then "San pablo", then
            // "Sanpablo".
            tvCityName.text = string(R.string.city_name).toLowerCase().capitalize().replace(" ", "")
            tvCityName.animate().alpha(1f).onAnimationEnd {
                tvToolbarCityName.show()
                delay(400) {
                    updateLayout(R.id.appBarLayout, AccelerateDecelerateInterpolator(), 400) {
                        it.layoutParams.height = 56.toPxIn(this)
                        it.requestLayout()
                    }
                    // The bottom navigation fades from 0 to 1 while the pager, in dp units because
                    // of dp(), moves from translationY 300 to 0.
                    ViewAnimator.animate(bottomNavigation)
                            .alpha(0f, 1f)
                            .interpolator(AccelerateDecelerateInterpolator())
                            .duration(400)
                            .andAnimate(viewPager)
                            .dp()
                            .translationY(300f, 0f)
                            .onStop { onSplashFinish() }
                            .start()
                }
            }
                    .setDuration(400)
        }
    }
}
