/*
 * Wraps an InternalViewPager in a RelativeLayout and offers a fluent setup in which the with*
 * methods forward to the inner pager and return this, so calls can be chained. Navigation and
 * position queries are passed straight through to the inner pager. Page changes also reach one
 * optional PageChangeListener held here. Paired callback setters reset the other callback style to
 * a no-op, and cleanConfig resets them all. An optional dot indicator is added as a child by
 * withDots and can be removed by withNoDots.
 */
package com.braririo.core.app.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import com.braririo.core.R
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.on
import com.braririo.kosmo.onPageChange
import kotlin.reflect.KClass

class SimpleViewPager : RelativeLayout {

    private lateinit var viewPager: InternalViewPager
    /**
     * This is null until onPageChangeListener is called, so page changes seen before then reach no
     * listener.
     */
    private var pageChangeListener: PageChangeListener? = null

    /// Only initialized after [withDots] is called
    private lateinit var indicatorContent: RelativeLayout


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Both constructors call this, so the inner pager exists before any builder method uses it.
     */
    private fun init() {
        viewPager = InternalViewPager(context).apply {
            id = 2147482647
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        }

        // The inflated overlay is added before the pager, so in RelativeLayout drawing order the
        // pager is drawn on top of it. An indicator added later by withDots is drawn above both.
        addView(
                LayoutInflater.from(context).inflate(R.layout.opacity_view, null, false)
        )
        addView(viewPager)

        viewPager.onPageChange {
            pageChangeListener?.pageChange(it)
        }
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) = viewPager.setCurrentItem(item, smoothScroll)
    fun setCurrentItem(item: Int) = viewPager.setCurrentItem(item)

    /**
     * Each builder wrapper discards the result of the inner call and returns this for chaining.
     */
    fun withScroll() = viewPager.withScroll().let { this }
    fun <T : CoreBaseFragment> withInitialFragment(klass: KClass<T>): SimpleViewPager = viewPager.withInitialFragment(klass).let { this }
    fun withInitialIndex(index: Int): SimpleViewPager = viewPager.withInitialIndex(index).let { this }
    fun withNoScroll() = viewPager.withNoScroll().let { this }
    fun withDots(
            @LayoutRes indicatorLayout: Int,
            indicatorLogic: (ViewGroup) -> Unit = {})
            : SimpleViewPager {

        // The root of the layout must be a RelativeLayout, or this cast throws ClassCastException.
        indicatorContent = LayoutInflater.from(context).inflate(indicatorLayout, null, false) as RelativeLayout

        // The caller's logic runs on the inflated view before that view is attached to this
        // layout.
        indicatorLogic(indicatorContent)
        addView(indicatorContent)

        // The indicator layout must contain a view with id flexibleIndicatorTutorial of type
        // ExtensiblePageIndicator, which is then bound to the inner pager.
        R.id.flexibleIndicatorTutorial.on<ExtensiblePageIndicator>(indicatorContent).initViewPager(viewPager)
        return this
    }

    fun withNoDots(): SimpleViewPager {
        // Because of this check, withNoDots does nothing when withDots never ran.
        if (::indicatorContent.isInitialized) {
            removeView(indicatorContent)
        }
        return this
    }

    fun withDrag() = viewPager.withDrag().let { this }
    fun withNoDrag() = viewPager.withNoDrag().let { this }
    fun withLoadCallback(loadCallback: () -> Unit): SimpleViewPager = viewPager.withLoadCallback(loadCallback).let { this }
    /**
     * Setting the three-argument callback also replaces the view-based callback with an empty
     * lambda, so whichever of the two setters runs last leaves only its own callback in place.
     */
    fun withPageChange(pageChangeLambda: (Int, Boolean, Boolean) -> Unit) = viewPager.withPageChange(pageChangeLambda).also {
        viewPager.withViewPageChange({ _, _, _, _ ->
        }) { this }
    }.let { this }

    /**
     * This mirrors withPageChange: here the three-argument callback is reset to an empty lambda.
     */
    fun withViewPageChange(pageChangeLambda: (ViewGroup, Int, Boolean, Boolean) -> Unit) = viewPager.withViewPageChange(pageChangeLambda) { this }.also {
        viewPager.withPageChange { _, _, _ ->
        }
    }.let { this }

    /**
     * Sets the typed page callback and clears the indexed one.
     */
    internal fun onTypedPageChangedCallback(typedPageChangedCallback: (clazz: KClass<*>) -> Unit) {
        viewPager.onTypedPageChangedCallback(typedPageChangedCallback)
        viewPager.onIndexedPageChangedCallback { }
    }

    /**
     * Sets the indexed page callback and clears the typed one.
     */
    internal fun onIndexedPageChangedCallback(indexedPageChangedCallback: (index: Int) -> Unit) {
        viewPager.onIndexedPageChangedCallback(indexedPageChangedCallback)
        viewPager.onTypedPageChangedCallback { }
    }

    fun withFragments(fragments: List<CoreBaseFragment>) = viewPager.withFragments(fragments).let { this }

    /**
     * Each inner callback is replaced with a no-op. The pageChangeListener set through
     * onPageChangeListener is left as it is.
     */
    fun cleanConfig(): SimpleViewPager {
        viewPager.withLoadCallback { }
        viewPager.onTypedPageChangedCallback { }
        viewPager.onIndexedPageChangedCallback { }
        viewPager.withPageChange { _, _, _ -> }
        viewPager.withViewPageChange({ _, _, _, _ -> }) { this }
        return this
    }

    fun <F : CoreBaseFragment> goTo(clazz: KClass<F>) = viewPager.goTo(clazz)
    fun goTo(position: Int) = viewPager.goTo(position)
    fun goSmoothlyTo(position: Int) = viewPager.goSmoothlyTo(position)

    fun <F : CoreBaseFragment> on(clazz: KClass<F>, invoke: F.() -> Unit) = viewPager.on(clazz, invoke)

    fun <F : CoreBaseFragment> isIn(clazz: KClass<F>) = viewPager.isIn(clazz)
    fun <F : CoreBaseFragment> isNotIn(clazz: KClass<F>) = viewPager.isNotIn(clazz)

    fun isIn(position: Int) = viewPager.isIn(position)
    fun isNotIn(position: Int) = viewPager.isNotIn(position)

    fun isInFirst() = viewPager.isInFirst()
    fun isInLast() = viewPager.isInLast()

    fun inActive(invoke: CoreBaseFragment.() -> Unit) = viewPager.inActive(invoke)

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    fun onPageChangeListener(pageChangeListener: PageChangeListener) {
        this.pageChangeListener = pageChangeListener
    }

    interface PageChangeListener {
        fun pageChange(index: Int)
    }
}
