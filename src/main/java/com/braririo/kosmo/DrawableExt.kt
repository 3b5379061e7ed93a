/*
 * Tints drawables through call chains on one shared companion: a with… call stores the source,
 * withColor stores the color, and an apply… or drawable() call runs tint() and hands out the
 * result. The fields persist between chains, so a chain that skips withColor reuses the last color
 * set.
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
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

@RequiresApi(Build.VERSION_CODES.KITKAT)
class DrawableExt {

    companion object {

        /**
         * Result of tint(); it is replaced on every final call of a chain.
         */
        private lateinit var mWrappedDrawable: Drawable
        private var mColor: Int = 0

        private lateinit var mDrawable: Drawable

        fun withDrawable(@DrawableRes drawableRes: Int): Companion {

            mDrawable = ContextCompat.getDrawable(Kosmo.context(), drawableRes)!!
            return this
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        fun withVectorDrawable(@DrawableRes drawableRes: Int): Companion {

            // A null result from VectorDrawableCompat.create makes this cast throw.
            mDrawable = VectorDrawableCompat.create(Kosmo.context().resources, drawableRes, null) as Drawable
            return this
        }

        fun withDrawable(drawable: Drawable): Companion {

            mDrawable = drawable
            return this
        }

        fun withColor(@ColorRes colorRes: Int): Companion {

            mColor = colorRes.color()
            return this
        }

        private fun tint(): Companion {

            // Precondition: one of the with… drawable setters must run first; mColor needs no
            // setter and starts at 0.
            if (!::mDrawable.isInitialized) throw NullPointerException("withDrawable() method not called")
            // mutate() keeps the filter off other drawables that share this resource's constant
            // state.
            mWrappedDrawable = mDrawable.mutate()
            mWrappedDrawable = DrawableCompat.wrap(mWrappedDrawable)
            // SRC_IN keeps the drawable's alpha shape and replaces its pixels with mColor.
            mWrappedDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mColor, BlendModeCompat.SRC_IN)
            return this
        }

        fun applyToBackground(view: View) {

            tint()
            view.background = mWrappedDrawable
        }

        fun applyTo(imageView: ImageView) {

            tint()
            imageView.setImageDrawable(mWrappedDrawable)
        }

        fun applyTo(menuItem: MenuItem) {

            tint()
            menuItem.icon = mWrappedDrawable
        }

        fun drawable(): Drawable {
            tint()
            return mWrappedDrawable
        }
    }
}
