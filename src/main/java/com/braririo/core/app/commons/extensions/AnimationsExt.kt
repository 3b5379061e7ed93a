/*
 * Lets callers attach an Animation listener as up to three lambdas, each a no-op by default, so
 * callers can react to only the events they need, such as the end.
 */
package com.braririo.core.app.commons.extensions

import android.view.animation.Animation

fun Animation.listener(
	start: (anim: Animation) -> Unit = {},
	end: (anim: Animation) -> Unit = {},
	repeat: (anim: Animation) -> Unit = {}
) {
	// Replaces any listener set earlier, and each callback receives the animation that fired it.
	setAnimationListener(object : Animation.AnimationListener {
		override fun onAnimationStart(anim: Animation) = start(anim)
		override fun onAnimationEnd(anim: Animation) = end(anim)
		override fun onAnimationRepeat(anim: Animation) = repeat(anim)
	})
}
