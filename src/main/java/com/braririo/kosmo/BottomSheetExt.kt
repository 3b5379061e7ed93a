/*
 * Two helpers on BottomSheetBehavior. Each adds a callback that forwards only one event to a
 * lambda, either the slide offset or the new state, and ignores the other event.
 */
package com.braririo.kosmo

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Each call adds another callback and replaces none. Calling this twice therefore sends every
 * slide to both lambdas.
 */
fun <V : View> BottomSheetBehavior<V>.slideListener(listener: (View, Float) -> Unit) {
    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            listener(bottomSheet, slideOffset)
        }
    })
}

fun <V : View> BottomSheetBehavior<V>.stateListener(listener: (View, Int) -> Unit) {
    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            listener(bottomSheet, newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })
}
