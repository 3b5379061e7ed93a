/*
 * Shows and hides a strip at the bottom of an activity by shrinking the activity's root layout and
 * sliding a tagged RelativeLayout container into the freed space, then reversing both on hide.
 * show finds or creates the container by TAG, inflates a layout into it, lets the caller adjust
 * the view and animates it. hide finds the same container, asks the caller for a delay, animates
 * back and then removes the container. The tagged container is the only state shared by the two
 * calls, so hide does nothing unless show has left content behind. Exceptions are recorded to
 * crashlytics instead of being thrown.
 */
package com.braririo.core.app.commons.snackbar

import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.core.view.children
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.kosmo.defineHeightView
import com.braririo.kosmo.dimensions
import com.braririo.kosmo.secureWaitForHeight
import com.braririo.kosmo.toPxIn
import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator

class Snackbar {
    companion object {
        /**
         * Durations are in seconds and become milliseconds through toLong() * 1000, which
         * truncates first, so 1.1 animates for 1000 ms.
         */
        private const val defaultDuration = 1.1
        /**
         * The height is in dp and is converted to pixels with toPxIn for every animation delta.
         */
        private const val defaultHeight = 56
        /**
         * The container is marked with this tag so that later show calls reuse it and hide can
         * find it.
         */
        internal val TAG = Snackbar::class.java.simpleName

        fun show(activity: Activity) {
            show(activity, R.layout.snackbar_basic)
        }

        /**
         * Uses the basic layout with the default height and duration.
         */
        fun show(activity: Activity, postProcessor: (ViewGroup) -> Unit = { }) {
            show(activity, R.layout.snackbar_basic, defaultHeight, defaultDuration, postProcessor)
        }

        fun show(activity: Activity, @LayoutRes layout: Int) {
            show(activity, layout, postProcessor = { })
        }

        fun show(
            activity: Activity,
            @LayoutRes layout: Int,
            heightInDp: Int = defaultHeight,
            duration: Double = defaultDuration,
            postProcessor: (ViewGroup) -> Unit = { }
        ) {
            // If the activity has no content view, nothing happens.
            activity.findViewById<ViewGroup?>(android.R.id.content)?.let { contentView ->
                try {
                    // The first child of the content view is the root that gets resized; if it is
                    // not a ViewGroup, the cast throws and the exception is recorded below.
                    val actualBlock = contentView.getChildAt(0) as ViewGroup
                    actualBlock.secureWaitForHeight(activity) {
                        // This records whether the container was created on this call, which
                        // chooses the animation branch below.
                        var newIt = false
                        val snackAnimationView = contentView.findViewWithTag<RelativeLayout?>(TAG)
                            ?: (RelativeLayout(activity)).apply {
                                newIt = true
                                tag = TAG
                                // The container is added as the last child, so it draws above the
                                // root.
                                contentView.addView(this, contentView.childCount)
                            }

                        with(snackAnimationView) {
                            // Old content is cleared, so repeated shows hold only one inflated
                            // layout.
                            removeAllViews()
                            val view = LayoutInflater.from(activity).inflate(layout, null, false)
                            addView(view, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                            // The caller receives the inflated root; a layout whose root is not a
                            // ViewGroup throws here.
                            postProcessor(view as ViewGroup)

                            // The container is given heightInDp as its height and the activity
                            // height as its top margin, and the translation below moves it from
                            // there.
                            defineHeightView(
                                activity, heightInDp,
                                marginTop = activity.dimensions().height
                            )

                            // Example: with h = 112 px and the container already at -112,
                            // translationY first becomes 0 and then animates back to -112, while
                            // the root grows from H + 112 to H.
                            if (!newIt) {
                                // Reused container: push it down and slide it back in
                                translationY += heightInDp.toPxIn(activity)

                                ViewAnimator.animate(actualBlock)
                                    .waitForHeight()
                                    .height(
                                        actualBlock.height + heightInDp.toPxIn(activity),
                                        actualBlock.height
                                    )
                                    .duration(duration.toLong() * 1000)
                                    .interpolator(DecelerateInterpolator())
                                    .andAnimate(snackAnimationView)
                                    .translationY(
                                        translationY,
                                        translationY - heightInDp.toPxIn(activity)
                                    )
                                    .duration(duration.toLong() * 1000)
                                    .interpolator(DecelerateInterpolator())
                                    .start()
                            } else {
                                // For a new container the root shrinks from H to H minus h px, and
                                // the container slides up by h from its current translation.
                                ViewAnimator.animate(actualBlock)
                                    .waitForHeight()
                                    .height(
                                        actualBlock.height,
                                        actualBlock.height - heightInDp.toPxIn(activity)
                                    )
                                    .duration(duration.toLong() * 1000)
                                    .interpolator(DecelerateInterpolator())
                                    .andAnimate(snackAnimationView)
                                    .translationY(
                                        translationY,
                                        translationY - heightInDp.toPxIn(activity)
                                    )
                                    .duration(duration.toLong() * 1000)
                                    .interpolator(DecelerateInterpolator())
                                    .start()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures are reported, not rethrown, so the caller never sees them.
                    CoreManager.crashlytics.recordException(e)
                }
            }
        }

        fun hide(activity: Activity) {
            hide(activity, defaultHeight)
        }

        /**
         * Uses the default height and duration, with the caller choosing the delay.
         */
        fun hide(activity: Activity, preProcessorWithDelay: (ViewGroup) -> Double = { 0.0 }) {
            hide(activity, defaultHeight, defaultDuration, preProcessorWithDelay)
        }

        fun hide(
            activity: Activity,
            heightInDp: Int = defaultHeight,
            duration: Double = defaultDuration,
            preProcessorWithDelay: (ViewGroup) -> Double = { 0.0 },
            postProcessor: (ViewGroup) -> Unit = { }
        ) {
            activity.findViewById<ViewGroup?>(android.R.id.content)?.let { contentView ->
                try {
                    // Without a root child there is nothing to restore, so the call returns.
                    val actualBlock = contentView.getChildAt(0) as ViewGroup? ?: return

                    val snackAnimationView = contentView.findViewWithTag<RelativeLayout?>(TAG)
                    // If show never ran, or its content is gone, there is nothing to hide.
                    if (snackAnimationView == null || snackAnimationView.children.toList().isEmpty()) {
                        return
                    }

                    // The callback gets the inflated view and returns a delay in seconds, which is
                    // truncated like durations, so 0.9 waits 0 ms.
                    val delayInSeconds =
                        preProcessorWithDelay(snackAnimationView.getChildAt(0) as ViewGroup)

                    // Handler() binds to the calling thread's looper, so this needs a looper
                    // thread; without one it throws and the exception is recorded.
                    Handler().postDelayed({
                        // This mirrors show: the root grows by h px while the container slides
                        // down by h.
                        ViewAnimator.animate(actualBlock)
                            .height(
                                actualBlock.height,
                                actualBlock.height + heightInDp.toPxIn(activity)
                            )
                            .duration(duration.toLong() * 1000)
                            .interpolator(DecelerateInterpolator())
                            .andAnimate(snackAnimationView)
                            .translationY(
                                snackAnimationView.translationY,
                                snackAnimationView.translationY + heightInDp.toPxIn(activity)
                            )
                            .duration(duration.toLong() * 1000)
                            .interpolator(DecelerateInterpolator())
                            .onStart(object : AnimationListener.Start {
                                override fun onStart() {
                                    // The child check skips postProcessor if the container was
                                    // emptied before the animation started.
                                    if (snackAnimationView.childCount > 0)
                                        postProcessor(
                                            snackAnimationView.getChildAt(0) as ViewGroup
                                        )
                                }
                            })
                            .onStop(object : AnimationListener.Stop {
                                override fun onStop() {
                                    // Removing the container means the next show creates a fresh
                                    // one and takes the new-container branch.
                                    with(snackAnimationView) {
                                        removeAllViews()
                                        contentView.removeView(this)
                                    }
                                }
                            })
                            .start()
                    }, delayInSeconds.toLong() * 1000)
                } catch (e: Exception) {
                    CoreManager.crashlytics.recordException(e)
                }
            }
        }
    }
}
