/*
 * Shows and hides a loading overlay above an activity's content. show looks for a RelativeLayout
 * tagged with TAG inside android.R.id.content, creates one as its last child if none exists,
 * replaces the container's contents with a freshly inflated layout, passes that layout to the
 * caller's postProcessor, and fades the container in only when it was just created. hide finds the
 * same tagged container, clears its tag, fades it out and then removes it. Both run their work
 * through secureWaitForHeight on the first content child. The view tag is the only state shared
 * between calls.
 */
package com.braririo.core.app.commons.loading

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.ContentFrameLayout
import com.braririo.core.R
import com.braririo.kosmo.defineHeightView
import com.braririo.kosmo.secureWaitForHeight
import com.github.florent37.viewanimator.ViewAnimator

open class CoreLoading {

    companion object {
        private val TAG = CoreLoading::class.java.simpleName
        private const val duration = 1.2

        fun show(activity: Activity, @LayoutRes layoutRes: Int = R.layout.loading_basic, postProcessor : (ViewGroup) -> Unit = {}) {
            val mainContent = activity.findViewById<ContentFrameLayout>(android.R.id.content)
            // Requires the content view to already have a ViewGroup as its first child; otherwise
            // this cast throws.
            val child = mainContent.getChildAt(0) as ViewGroup
            child.secureWaitForHeight(activity) {

                var container = mainContent.findViewWithTag<RelativeLayout>(TAG)
                val isNew = container == null
                if (container == null) {
                    container = RelativeLayout(activity).apply {
                        tag = TAG
                        alpha = 0f
                    }
                    // Adding at index childCount places the overlay after every existing child, so
                    // it draws on top of them.
                    mainContent.addView(container, mainContent.childCount)
                }

                // A repeated show replaces the previous layout instead of stacking a second one,
                // and the existing container keeps its current alpha.
                container.removeAllViews()
                // Inflating with a null root drops the layout's own root params, so the explicit
                // MATCH_PARENT params on the next line decide its size.
                val view = LayoutInflater.from(activity).inflate(layoutRes, null, false)
                container.addView(view, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                // The layout's root must be a ViewGroup, or this cast throws.
                postProcessor(view as ViewGroup)

                // Only a freshly added container gets sized and faded in
                if (isNew) {
                    container.defineHeightView(activity)

                    ViewAnimator.animate(container)
                        .alpha(container.alpha, 1f)
                        .duration(1000L)
                        .interpolator(DecelerateInterpolator())
                        .start()
                }
            }
        }

        fun hide(activity: Activity) {
            val mainContent = activity.findViewById<ContentFrameLayout>(android.R.id.content)
            val child = mainContent.getChildAt(0) as ViewGroup
            child.secureWaitForHeight(activity) {
                val relativeContainer = mainContent.findViewWithTag<RelativeLayout>(TAG)
                if (relativeContainer != null) {
                    // The tag is cleared before the fade starts, so a show during the one-second
                    // fade builds a new container, while onStop still removes this one.
                    relativeContainer.tag = null
                    ViewAnimator.animate(relativeContainer)
                        .alpha(relativeContainer.alpha, 0f)
                        .duration(1000L)
                        .interpolator(DecelerateInterpolator())
                        .onStop {
                            relativeContainer.removeAllViews()
                            mainContent.removeView(relativeContainer)
                        }
                        .start()
                }
            }
        }
    }
}
