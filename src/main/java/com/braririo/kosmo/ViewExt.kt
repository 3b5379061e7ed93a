/*
 * Extension helpers for Android views: an Int resource id finds a view in an activity, fragment,
 * view or dialog, either at once or through an unsynchronized lazy delegate. Click, visibility and
 * keyboard helpers act on the views found, height and alpha helpers animate them, and dp/px
 * conversions feed the layout-params builder. A lazy delegate runs its lookup on first read, so it
 * must not be read before the host's views exist; for a fragment, requireView throws until then.
 * Both fade helpers go through startAlphaAnimation.
 */
package com.braririo.kosmo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Same value as ViewGroup.LayoutParams.MATCH_PARENT; defineHeightView also uses it as a marker in
 * its height and margin arguments.
 */
const val MATCH_PARENT = -1

/**
 * NONE mode takes no lock, so each delegate should be read from one thread only; the lookup runs
 * on the first read and its result is kept.
 */
inline fun <reified V: View> Int.lazyOn(activity: AppCompatActivity): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { this.of(activity) }
/**
 * A missing id gives null, and lazy keeps that null, so later reads do not look again.
 */
inline fun <reified V: View, A: AppCompatActivity> Int.lazyOptionalOn(activity: A): Lazy<V?> = lazy(LazyThreadSafetyMode.NONE) { this.optional(activity) }

inline fun <reified V: View> Int.lazyOn(fragment: Fragment): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { this.of(fragment) }
inline fun <reified V: View, F: Fragment> Int.lazyOptionalOn(fragment: F): Lazy<V?> = lazy(LazyThreadSafetyMode.NONE) { this.optional(fragment) }

inline fun <reified V: View> Int.lazyOn(view: View): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { this.of(view) }
inline fun <reified V: View, X: View> Int.lazyOptionalOn(view: X): Lazy<V?> = lazy(LazyThreadSafetyMode.NONE) { this.optional(view) }

inline fun <reified V: View> Int.lazyOn(dialog: Dialog): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { this.of(dialog) }
inline fun <reified V: View, D: Dialog> Int.lazyOptionalOn(dialog: D): Lazy<V?> = lazy(LazyThreadSafetyMode.NONE) { this.optional(dialog) }

fun <A: AppCompatActivity> Int.viewOn(activity: A): View = LayoutInflater
    .from(activity)
    .inflate(this, null)

fun <T: View> Int.on(activity: Activity) = this.of<T>(activity)
fun <T: View> Int.on(activity: AppCompatActivity) = this.of<T>(activity)
fun <T: View> Int.on(fragment: Fragment) = this.of<T>(fragment)
fun <T: View> Int.on(view: View) = this.of<T>(view)
fun <T: View> Int.on(dialog: Dialog) = this.of<T>(dialog)

/**
 * findViewById casts to T without a check, so asking for the wrong type fails only where the
 * result is used; the optional forms return T? for ids that may be absent.
 */
fun <T: View> Int.of(activity: Activity): T = activity.findViewById(this)
fun <T: View> Int.optional(activity: Activity): T? = activity.findViewById(this)
fun <T: View> Int.of(fragment: Fragment): T = fragment.requireView().findViewById(this)
fun <T: View> Int.optional(fragment: Fragment): T? = fragment.requireView().findViewById(this)
fun <T: View> Int.of(view: View): T = view.findViewById(this)
fun <T: View> Int.optional(view: View): T? = view.findViewById(this)
fun <T: View> Int.of(dialog: Dialog): T = dialog.findViewById(this)
fun <T: View> Int.optional(dialog: Dialog): T? = dialog.findViewById(this)

/**
 * The listener receives a plain View; the reified is T check narrows it so callback gets the typed
 * view.
 */
inline fun <reified T: View> T.onClick(crossinline callback: (view: T) -> Unit) {

    this.setOnClickListener {

        if (it is T) callback(it)
    }
}

inline fun <reified T: View> List<T>.onClick(crossinline callback: (view: T) -> Unit) {

    this.forEach {

        it.setOnClickListener {

            if (it is T) callback(it)
        }
    }
}

/**
 * Each id is resolved once, now, inside view's subtree, and every match gets the same callback.
 */
fun <U: View> List<Int>.onClickOverView(view: View, callback: (view: View) -> Unit) {

    this.forEach {

        it.of<View>(view).setOnClickListener {

            callback(it)
        }
    }
}

/**
 * The predicate runs once; GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun <T: View> T.visibilityBy(predicate: () -> Boolean) {

    this.visibility = if (predicate()) View.VISIBLE else View.GONE
}

/**
 * The predicate runs once per element, so views can differ if its answer changes; an empty list
 * does nothing.
 */
fun <T: View> List<T>.visibilityBy(predicate: () -> Boolean) {

    this.forEach {

        it.visibility = if (predicate()) View.VISIBLE else View.GONE
    }
}

/**
 * Animates from the current height to heightPx over 1000 ms. For example, 200 to 600 writes a new
 * layoutParams.height on each frame and relayouts, so the view must already have layout params.
 * The hardware layer is cleared in onAnimationEnd, which an Animator also calls after a cancel.
 */
fun <T: View> T.heightTo(heightPx: Int) {

    this.setLayerType(View.LAYER_TYPE_HARDWARE, null)

    val valueAnimatorSet = AnimatorSet()
    val valueAnimator = ValueAnimator.ofInt(this.height, heightPx).setDuration(1000)

    valueAnimator.addUpdateListener {

        this.layoutParams.height = it.animatedValue as Int
        this.requestLayout()
    }

    valueAnimator.addListener(object : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator?) {

            super.onAnimationEnd(animation)

            this@heightTo.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    })

    // The set passes its interpolator to the animator it plays.
    valueAnimatorSet.interpolator = DecelerateInterpolator()
    valueAnimatorSet.play(valueAnimator)
    valueAnimatorSet.start()
}

/**
 * The id is looked up in view's subtree when this is called, not when the click happens.
 */
fun Int.onClick(view: View, callback: (view: View) -> Unit) {

    view.findViewById<View>(this).setOnClickListener {

        callback(it)
    }
}

/**
 * The threshold is the y of dimensions(activity) divided by 1.5; if y is 1920, the view must
 * measure more than 1280. If it already does, callback runs at once; otherwise it runs on the
 * first global layout that passes, and the listener is then removed. If the height never passes,
 * the listener stays registered.
 */
inline fun <T: View> T.secureWaitForHeight(activity: Activity, crossinline callback: () -> Unit) {

    if (this.measuredHeight > dimensions(activity).y / 1.5) callback()
    else {

        val viewTrinObservable : ViewTreeObserver = this.viewTreeObserver

        val viewTreeObserverListenerCallback = object  : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {

                if (this@secureWaitForHeight.measuredHeight > dimensions(activity).y / 1.5) {

                    // Removes the listener from the view's current observer, so callback fires
                    // only once.
                    this@secureWaitForHeight.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    callback()
                }
            }
        }

        viewTrinObservable.addOnGlobalLayoutListener(viewTreeObserverListenerCallback)
    }
}

/**
 * Focus comes first so the view can take input when the keyboard opens.
 */
fun <T: View> T.showKeyboardImplicit() {

    this.requestFocus()
    this.showKeyboard(InputMethodManager.SHOW_IMPLICIT)
}

fun <T: View> T.showKeyboard(flag: Int = 0) {

    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, flag)
}

/**
 * Uses the view's window token, so the view must be attached to a window.
 */
fun <T: View> T.hideKeyboard() {

    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * If alpha is already 1, no animation runs; the view is only made visible.
 */
fun <T: View> T.showAlphaAnimation(duration: Long = 300L) = startAlphaAnimation(alpha, 1.0f, duration)

/**
 * After the fade ends, GONE removes the view from layout; a cancelled hide leaves it visible at
 * partial alpha.
 */
fun <T: View> T.hideAlphaAnimation(duration: Long = 300L) = startAlphaAnimation(
    alpha,
    0.0f,
    duration,
    {
        this.visibility = View.GONE
    }
)

/**
 * start is only compared with end; the animator fades from the view's current alpha. For example,
 * a hide on a view whose alpha is already 0 sets GONE at once.
 */
fun <T: View> T.startAlphaAnimation(start: Float, end: Float, duration: Long, endListener: (T) -> Unit = {}) {

    if (start == end) {

        if (end > 0 && (this.visibility == View.GONE || this.visibility == View.INVISIBLE)) this.visibility = View.VISIBLE

        endListener(this)
        return
    }

    // A fade in shows the view first so the fade can be seen; a fade out leaves visibility to
    // endListener.
    if (end > 0 && (this.visibility == View.GONE || this.visibility == View.INVISIBLE)) this.visibility = View.VISIBLE

    this.animate().setDuration(duration).apply {

        this.setInterpolator(LinearInterpolator())
        // The listener is set before alpha(), so a fade that alpha() cancels on this view reports
        // to this listener, and a cancelled run does not call the end listener. The listener stays
        // on the view's animator, so later animate() calls on this view reuse it unless they
        // replace it.
        setListener(object: Animator.AnimatorListener  {

            // Reset after each end, so a later run through this listener is not swallowed.
            private var cancelled = false

            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) { cancelled = true }
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {

                if (cancelled) cancelled = false else endListener(this@startAlphaAnimation)
            }
        })
        alpha(end)
        this.start()
    }
}

/**
 * Width is always MATCH_PARENT, and a height other than MATCH_PARENT is taken as dp: 100 at
 * density 3 gives 300 px. Margins are taken as px, and a MATCH_PARENT margin becomes the x or y of
 * dimensions(activity). Receivers other than FrameLayout and LinearLayout are left unchanged.
 */
fun <T: ViewGroup> T.defineHeightView(
    activity: Activity,
    height: Int = MATCH_PARENT,
    marginLeft: Int = 0,
    marginTop: Int = 0,
    marginRight: Int = 0,
    marginBottom: Int = 0) {

    val layoutParams: ViewGroup.MarginLayoutParams? = when (this) {

        is FrameLayout -> FrameLayout.LayoutParams(
            MATCH_PARENT,
            if (height != MATCH_PARENT) height.toPxIn(activity) else MATCH_PARENT
        )

        is LinearLayout -> LinearLayout.LayoutParams(
            MATCH_PARENT,
            if (height != MATCH_PARENT) height.toPxIn(activity) else MATCH_PARENT
        )

        else -> null
    }

    layoutParams?.setMargins(

        if (marginLeft == MATCH_PARENT) dimensions(activity).x else marginLeft,
        if (marginTop == MATCH_PARENT) dimensions(activity).y else marginTop,
        if (marginRight == MATCH_PARENT) dimensions(activity).x else marginRight,
        if (marginBottom == MATCH_PARENT) dimensions(activity).y else marginBottom
    )

    if (layoutParams != null) this.layoutParams = layoutParams
}

/**
 * Converts with the metrics of the activity's base context.
 */
fun Int.toPxIn(activity: Activity): Int = this.toPxIn(activity.baseContext)

/**
 * applyDimension multiplies by the density and toInt truncates: 10 dp at density 2.625 gives
 * 26.25, so 26.
 */
fun Int.toPxIn(context: Context): Int {

    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

fun Int.toDpsIn(activity: Activity): Int = this.toDpsIn(activity.baseContext)

/**
 * The density factor is computed in floating point: densityDpi 480 / 160 gives 3, so 90 becomes
 * 30, and 420 / 160 gives 2.625; the result is truncated toward zero.
 */
fun Int.toDpsIn(context: Context) = (this / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
