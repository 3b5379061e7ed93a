/*
 * Gives views, image views, menu items, resource ids and Drawable instances one-call tinting
 * helpers. Most of them delegate to the DrawableExt companion chain, so they share its fields and
 * each call leaves its drawable and color stored there. drawableSVGColored tints without the
 * companion, using setTint instead.
 */
package com.braririo.kosmo

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

/**
 * Puts the tinted vector in the view's background.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
fun <T: View> T.withVectorDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) {
    DrawableExt.withVectorDrawable(drawableRes).withColor(colorRes).applyToBackground(this)
}

/**
 * For an ImageView the result becomes the image content rather than the background.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
fun <T: ImageView> T.withVectorDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) {
    DrawableExt.withVectorDrawable(drawableRes).withColor(colorRes).applyTo(this)
}

/**
 * Replaces the menu item's icon with the tinted vector.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
fun <T: MenuItem> T.withVectorDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) {
    DrawableExt.withVectorDrawable(drawableRes).withColor(colorRes).applyTo(this)
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun Int.vectorDrawable(@ColorRes colorRes: Int = 0): Drawable = run {
    when (colorRes) {
        // A colorRes of 0 gives the plain vector, with no color filter.
        0 -> VectorDrawableCompat.create(Kosmo.context().resources, this, null) as Drawable
        else -> DrawableExt.withVectorDrawable(this).withColor(colorRes).drawable()
    }
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun <T: View> T.withDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) {
    // Same as the vector variant, but the resource is loaded through ContextCompat.getDrawable.
    DrawableExt.withDrawable(drawableRes).withColor(colorRes).applyToBackground(this)
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun <T: ImageView> T.withDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) {
    DrawableExt.withDrawable(drawableRes).withColor(colorRes).applyTo(this)
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun <T: MenuItem> T.withDrawable(@DrawableRes drawableRes: Int, @ColorRes colorRes: Int) {
    DrawableExt.withDrawable(drawableRes).withColor(colorRes).applyTo(this)
}

/**
 * The !! turns a null lookup into an exception instead of a nullable result.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
fun Int.drawable() = ContextCompat.getDrawable(Kosmo.context(), this)!!

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun Int.drawableSVGColored(@ColorRes colorRes: Int): Drawable {

    // Unlike the companion path, this resolves the color itself and applies it as a tint with
    // setTint, so DrawableExt's fields are left untouched; a null create result throws at !!.
    val dr: Drawable = VectorDrawableCompat.create(Kosmo.context().resources, this, null)!!
    val d = DrawableCompat.wrap(dr)
    DrawableCompat.setTint(d, ContextCompat.getColor(Kosmo.context(), colorRes))
    return d
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun Int.drawable(@ColorRes colorRes: Int): Drawable = when (colorRes) {
    // As with the vector variant, 0 gives the plain drawable, with no color filter.
    0 -> drawable()
    else -> DrawableExt.withDrawable(this).withColor(colorRes).drawable()
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun <T: View> T.withDrawable(drawable: Drawable, @ColorRes colorRes: Int) {
    DrawableExt.withDrawable(drawable).withColor(colorRes).applyToBackground(this)
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun <T: ImageView> T.withDrawable(drawable: Drawable, @ColorRes colorRes: Int) {
    DrawableExt.withDrawable(drawable).withColor(colorRes).applyTo(this)
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun <T: MenuItem> T.withDrawable(drawable: Drawable, @ColorRes colorRes: Int) {
    DrawableExt.withDrawable(drawable).withColor(colorRes).applyTo(this)
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
fun Drawable.drawable(@ColorRes colorRes: Int = 0): Drawable = run {
    when (colorRes) {
        // Without withColor, tint() uses whatever color the companion last stored, which is 0 only
        // if no earlier chain set one.
        0 -> DrawableExt.withDrawable(this).drawable()
        else -> DrawableExt.withDrawable(this).withColor(colorRes).drawable()
    }
}
