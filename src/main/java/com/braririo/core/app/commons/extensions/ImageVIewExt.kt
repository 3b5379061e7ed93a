/*
 * Gives views plain and faded visibility helpers, and picks an icon, tint and visibility for an
 * ImageView from an integer type code. A faded hide or show builds an AlphaAnimation and registers
 * an end listener through listener. The final visibility is set only when the fade ends. fillAfter
 * keeps the end alpha after the fade. Other helpers load a randomly numbered drawable as a
 * background or hand a URL to the shared image loader.
 */
package com.braririo.core.app.commons.extensions

import android.content.res.Resources
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.braririo.core.CoreManager
import com.braririo.core.R
import com.braririo.kosmo.then
import java.util.Locale
import org.jetbrains.anko.backgroundResource

/**
 * Branches are tested in order and the ranges do not overlap: type 15 takes the first branch, 105
 * the second and 205 the third. Type 250 matches none and ends up GONE. Flag branches clear the
 * tint so the flag keeps its own colours, while the bubble is tinted with tintColor.
 */
fun <T : ImageView> T.buildImageType(
	type: Int,
	tintColor: Int = R.color.grey_06,
	isLongImage: Boolean = false,
	showFlags: Boolean = false
) {
	when {
		type == 1 || (10..19).contains(type) -> {
			visibility = isLongImage.then(View.GONE) ?: View.VISIBLE
			if (showFlags) {
				setImageResource(R.drawable.ic_es)
				ImageViewCompat.setImageTintList(this, null)
			} else {
				setImageResource(R.drawable.ic_bubble)
				ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
			}
		}
		type == 20 || (100..109).contains(type) -> {
			visibility = isLongImage.then(View.GONE) ?: View.VISIBLE
			if (showFlags) {
				setImageResource(
					when {
						// The country match ignores case, so a default locale with country us
						// selects ic_us, and any other country gets ic_gb.
						Locale.getDefault().country.equals("US", true) ->
							R.drawable.ic_us
						else ->
							R.drawable.ic_gb
					}
				)
				ImageViewCompat.setImageTintList(this, null)
			} else {
				setImageResource(R.drawable.ic_bubble)
				ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
			}
		}
		(200..209).contains(type) -> {
			visibility = isLongImage.then(View.GONE) ?: View.VISIBLE
			if (showFlags) {
				setImageResource(
					when {
						Locale.getDefault().country.equals("BR", true) ->
							R.drawable.ic_br
						else ->
							R.drawable.ic_pt
					}
				)
				ImageViewCompat.setImageTintList(this, null)
			} else {
				setImageResource(R.drawable.ic_bubble)
				ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
			}
		}
		(300..309).contains(type) -> {
			visibility = isLongImage.then(View.GONE) ?: View.VISIBLE
			if (showFlags) {
				setImageResource(R.drawable.ic_fr)
				ImageViewCompat.setImageTintList(this, null)
			} else {
				setImageResource(R.drawable.ic_bubble)
				ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
			}
		}
		(400..409).contains(type) -> {
			visibility = isLongImage.then(View.GONE) ?: View.VISIBLE
			if (showFlags) {
				setImageResource(R.drawable.ic_it)
				ImageViewCompat.setImageTintList(this, null)
			} else {
				setImageResource(R.drawable.ic_bubble)
				ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
			}
		}
		type == 50 -> {
			visibility = isLongImage.then(View.GONE) ?: View.VISIBLE
			setImageResource(R.drawable.ic_meal)
			ImageViewCompat.setImageTintList(
				this,
				ContextCompat.getColorStateList(context, tintColor)
			)
		}
		type == 51 -> {
			// Here the choice is reversed: a long image shows this icon and a short one hides it,
			// and the same holds for 61 and 70.
			visibility = isLongImage.then(View.VISIBLE) ?: View.GONE
			setImageResource(R.drawable.ic_transport_meal)
			ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
		}
		type == 60 -> {
			visibility = isLongImage.then(View.GONE) ?: View.VISIBLE
			setImageResource(R.drawable.ic_reservas)
			ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
		}
		type == 61 -> {
			visibility = isLongImage.then(View.VISIBLE) ?: View.GONE
			setImageResource(R.drawable.ic_transport_ticket)
			ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
		}
		type == 70 -> {
			visibility = isLongImage.then(View.VISIBLE) ?: View.GONE
			setImageResource(R.drawable.ic_transport_accomodation)
			ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
		}
		type == 80 -> {
			visibility = isLongImage.then(View.GONE) ?: View.VISIBLE
			setImageResource(R.drawable.ic_bus)
			ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
		}
		type == 90 -> {
			visibility = isLongImage.then(View.GONE) ?: View.VISIBLE
			setImageResource(R.drawable.ic_music)
			ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(context, tintColor))
		}

		else -> {
			// Any unmatched code, including 0 or negatives, hides the view without changing its
			// image.
			visibility = View.GONE
		}
	}
}

fun View.show() { visibility = View.VISIBLE }
/**
 * JvmName is needed because this function and View.show would both compile to a static show(View)
 * and clash.
 */
@JvmName("showView") fun show(view: View) { view.show() }
fun View.visible() { show() }

fun View.showFastAnimated() { showAnimated(100L) }
fun View.showSlowAnimated() { showAnimated(400L) }

fun View.invisible() { hide(gone = false) }
fun View.invisibleAnimated(duration: Long = 200L) { hideAnimated(duration, gone = false) }

fun View.invisibleFastAnimated() { invisibleAnimated(100L) }
fun View.invisibleSlowAnimated() { invisibleAnimated(400L) }

fun View.gone() { hide(gone = true) }
@JvmName("goneView") fun gone(view: View) { view.gone() }
fun View.goneAnimated(duration: Long = 200L) { hideAnimated(duration, gone = true) }

fun View.goneFastAnimated() { goneAnimated(100L) }

/**
 * GONE also gives up layout space, while INVISIBLE keeps it.
 */
private fun View.hide(gone: Boolean = false) {
	visibility = gone.then(View.GONE) ?: View.INVISIBLE
}

private fun View.hideAnimated(
	duration: Long = 200L,
	gone: Boolean = false
) {
	// hasEndedAnimation is false when no animation is attached, so this guard also passes for a
	// hidden view with none and fades it again.
	if (visibility == View.VISIBLE || !hasEndedAnimation()) {
		animation?.cancel()
		AlphaAnimation(1.0f, 0f).apply {
			fillAfter = true
			this.duration = duration
			listener(end = { hide(gone) })
			startAnimation(this)
			// Here animation resolves to the View's property, which startAnimation has just set to
			// this fade.
			animation.startNow()
		}
	}
}

fun View.showAnimated(duration: Long = 200L) {
	// Same guard as hideAnimated with the visibility test inverted, so a visible view with no
	// attached animation still fades in.
	if (visibility != View.VISIBLE || !hasEndedAnimation()) {
		animation?.cancel()
		AlphaAnimation(0f, 1.0f).apply {
			fillAfter = true
			this.duration = duration
			listener(end = { show() })
			startAnimation(this)
			animation.startNow()
		}
	}
}

/**
 * True only when an animation is attached and has finished; a null animation gives false.
 */
fun View.hasEndedAnimation(): Boolean = animation != null && animation.hasEnded()

/**
 * Chooses a drawable named home1 to home10 by name; getIdentifier returns 0 when no drawable has
 * that name.
 */
fun <T: ImageView> T.loadRandomBackground() {
	backgroundResource = resources.getDrawableByName(
		(1..10).random().let { "home$it" },
		context.packageName
	)
}

fun Resources.getDrawableByName(name: String, packageName: String): Int =
	getIdentifier(name, "drawable", packageName)

/**
 * Passes the URL and this view through the with, load and into chain of CoreManager.imageUtils.
 */
fun ImageView.load(url: String) {
	CoreManager.imageUtils.with(context).load(url).into(this)
}
