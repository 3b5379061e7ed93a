/*
 * Keeps process-wide registries keyed by an activity's uniqueName(), one holding the activity's
 * content view tree observer and one holding its registered fragments. It also decides whether a
 * fragment's inflated view currently overlaps the device display, which the per-activity draw
 * listener uses on every frame.
 */
package com.braririo.kosmo

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.view.ViewTreeObserver

class KosmoFragmentManager {

    companion object{

        internal val treeObserverMap = mutableMapOf<String, ViewTreeObserver>()
        internal val fragmentMap = mutableMapOf<String, MutableList<KosmoFragment>>()

        /**
         * Returns true only when the view has been initialized, is shown, and its global visible
         * rectangle overlaps the rectangle from (0,0) to the display size; any other case falls
         * through to false.
         */
        internal fun <T: KosmoFragment>T.visibleIn(activity: Activity): Boolean {
            if (viewInitialized()) {
                if (inflatedView.isShown) {
                    val actualPosition = Rect()
                    inflatedView.getGlobalVisibleRect(actualPosition)
                    val dimensions = getDimensions(activity)
                    val screen = Rect(0, 0, dimensions.x, dimensions.y)
                    // intersect both reports the overlap and trims actualPosition to it, so a view
                    // entirely off-screen yields false.
                    return actualPosition.intersect(screen)
                }
            }
            return false
        }

        private fun <T: Activity>getDimensions(activity: T): Point {
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            return size
        }

    }
}
