/*
 * Resource lookups for colours, fonts and strings. color and typeface resolve against
 * Kosmo.context(), so callers pass no context. The Typeface is nullable because
 * ResourcesCompat.getFont can return null.
 */
package com.braririo.kosmo

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

fun color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(Kosmo.context(), colorRes)

@JvmName("colorOf")
fun Int.color(): Int = color(this)

val Int.color: Int
    get() = color(this)

fun typeface(@FontRes fontRes: Int): Typeface? = ResourcesCompat.getFont(Kosmo.context(), fontRes)

fun string(@StringRes stringRes: Int, vararg formatArgs: Any): String = stringRes.string(*formatArgs)

fun Context.string(@StringRes stringRes: Int): String = getString(stringRes)
