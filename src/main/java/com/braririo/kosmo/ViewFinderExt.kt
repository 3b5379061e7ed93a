/*
 * Top-level forms of the Int extensions of and on, one for each host type. Each passes the id and
 * its activity, fragment, view or dialog through unchanged and returns the result as the caller's
 * View subtype T.
 */
package com.braririo.kosmo

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

fun <T : View> of(@IdRes id: Int, activity: Activity): T = id.of(activity)
fun <T : View> of(@IdRes id: Int, fragment: Fragment): T = id.of(fragment)
fun <T : View> of(@IdRes id: Int, view: View): T = id.of(view)
fun <T : View> of(@IdRes id: Int, dialog: Dialog): T = id.of(dialog)

fun <T : View> on(@IdRes id: Int, activity: Activity): T = id.on(activity)
fun <T : View> on(@IdRes id: Int, fragment: Fragment): T = id.on(fragment)
fun <T : View> on(@IdRes id: Int, view: View): T = id.on(view)
fun <T : View> on(@IdRes id: Int, dialog: Dialog): T = id.on(dialog)

fun <T : View> Activity.on(@IdRes id: Int): T = id.on(this)
