package com.braririo.kosmo

import android.app.Activity
import android.graphics.Point

/**
 * Size of the activity's display in pixels: x is the width, y the height.
 */
fun <T : Activity> dimensions(activity: T): Point {
    val size = Point()
    // getSize fills the Point in place. The size may leave out system decoration areas, so it can
    // be smaller than the physical screen.
    activity.windowManager.defaultDisplay.getSize(size)
    return size
}
