/*
 * Adds onAnimationEnd to ViewPropertyAnimator. It runs the action when the animation ends, and it
 * replaces any listener set earlier through setListener.
 */
package com.braririo.kosmo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator

fun ViewPropertyAnimator.onAnimationEnd(action: () -> Unit): ViewPropertyAnimator =
    setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            action()
        }
    })
