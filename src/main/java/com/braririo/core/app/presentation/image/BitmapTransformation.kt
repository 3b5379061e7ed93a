/*
 * Lists bitmap transformations, each paired with a fixed integer id.
 */
package com.braririo.core.app.presentation.image

enum class BitmapTransformation(val id: Int) {
    CENTER_CROP(0),
    FIT_CENTER(1),
    CENTER_INSIDE(2),
    CIRCLE_CROP(3)
}
