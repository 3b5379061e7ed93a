/*
 * Wraps a ViewPager over a list of CoreBaseFragment pages and adds chainable settings for animated
 * scrolling, swiping and callbacks. withFragments puts the pages in a SimpleViewPagerAdapter and
 * gives each fragment a loadCallback that counts toward a one-time ready signal. The one
 * page-change listener, set up at construction, passes each new index to the typed, indexed,
 * first/last and layout-aware callbacks, which callers replace through the with and on methods.
 * Navigation and position checks find pages by index or by exact runtime class name.
 */
package com.braririo.core.app.components

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.Kosmo
import com.braririo.kosmo.onPageChange
import kotlin.reflect.KClass

class InternalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Counts loadCallback calls from the current fragments; withFragments resets it to 0 so a new
     * list starts counting afresh.
     */
    private var internalLoad = 0
    private var viewPager: ViewPager? = null
    /**
     * Kept in the same order as the adapter's pages, so a page index is also an index into this
     * list.
     */
    private val fragments = mutableListOf<CoreBaseFragment>()

    /**
     * When false, every setCurrentItem call jumps without animation, whatever the caller asks for.
     */
    private var smoothScroll = true
    private var drag = true

    private var typedPageChangedLambda: (KClass<*>) -> Unit = {}
    private var indexedPageChangedLambda: (Int) -> Unit = {}
    private var pageChangeLambda: (Int, isFirst: Boolean, isLast: Boolean) -> Unit =
        { _, _, _ -> }
    private var viewPageChangeLambda: (
        viewGroup: ViewGroup,
        position: Int,
        isFirst: Boolean,
        isLast: Boolean
    ) -> Unit =
        { _, _, _, _ -> }
    private var lambdaLayout: () -> RelativeLayout? = { null }
    private var loadCallback: () -> Unit = {}

    private fun init() {
        // Callbacks run in this order for each new index, then the pageChange hook. With three
        // fragments, index 0 gives isFirst true and isLast false, and index 2 gives isFirst false
        // and isLast true; with one fragment both are true.
        onPageChange { index ->
            typedPageChangedLambda.invoke(fragments[index]::class)
            indexedPageChangedLambda.invoke(index)
            pageChangeLambda.invoke(index, index == 0, index == fragments.size - 1)
            lambdaLayout.invoke()?.let { viewGroup ->
                viewPageChangeLambda.invoke(viewGroup, index, index == 0, index == fragments.size - 1)
            }
            pageChange(index)
        }
    }

    // Hook called after every page change; does nothing by default
    protected fun pageChange(index: Int) {}

    init {
        init()
    }

    /**
     * Returning false while drag is off takes no touches, so swipes never move the pager; goTo and
     * setCurrentItem still work.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (!drag) {
            false
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (!drag) {
            false
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    /**
     * The caller's smoothScroll counts only while the field is true; after withNoScroll,
     * goSmoothlyTo(2) jumps straight to page 2.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (!this.smoothScroll) {
            super.setCurrentItem(item, false)
        } else super.setCurrentItem(item, smoothScroll)
    }

    override fun setCurrentItem(item: Int) {
        if (!this.smoothScroll) {
            super.setCurrentItem(item, false)
        } else super.setCurrentItem(item, true)
    }

    fun withScroll(): InternalViewPager {
        smoothScroll = true
        return this
    }

    fun withNoScroll(): InternalViewPager {
        smoothScroll = false
        return this
    }

    fun withDrag(): InternalViewPager {
        drag = true
        return this
    }

    fun withNoDrag(): InternalViewPager {
        drag = false
        return this
    }

    fun withLoadCallback(loadCallback: () -> Unit): InternalViewPager {
        this.loadCallback = loadCallback
        return this
    }

    fun withPageChange(pageChangeLambda: (Int, Boolean, Boolean) -> Unit): InternalViewPager {
        this.pageChangeLambda = pageChangeLambda
        return this
    }

    fun withViewPageChange(
        pageChangeLambda: (ViewGroup, Int, Boolean, Boolean) -> Unit,
        lambdaLayout: () -> RelativeLayout?
    ): InternalViewPager {
        this.viewPageChangeLambda = pageChangeLambda
        this.lambdaLayout = lambdaLayout
        return this
    }

    internal fun onTypedPageChangedCallback(callback: (KClass<*>) -> Unit) {
        typedPageChangedLambda = callback
    }

    internal fun onIndexedPageChangedCallback(callback: (Int) -> Unit) {
        indexedPageChangedLambda = callback
    }

    /**
     * The counter is reset and each fragment's loadCallback is set before the adapter is set, so
     * counting starts at 0 for this list. An offscreen limit equal to the page count keeps every
     * page alive on both sides of the current one.
     */
    fun withFragments(fragments: List<CoreBaseFragment>): InternalViewPager {
        this.fragments.clear()
        internalLoad = 0
        fragments.forEach {
            it.loadCallback = { verifyReadyState() }
        }
        this.fragments.addAll(fragments)
        adapter = SimpleViewPagerAdapter<CoreBaseFragment>(Kosmo.fragmentManager.invoke()).apply {
            addViewPages(this@InternalViewPager.fragments)
        }
        offscreenPageLimit = this.fragments.count()
        return this
    }

    fun <F : CoreBaseFragment> goTo(clazz: KClass<F>) {
        // Matching is by exact class name, so a subclass of clazz does not match; a class not in
        // the list falls back to page 0.
        val fragment = this.fragments.firstOrNull { it.javaClass.name == clazz.java.name }
        goTo(if (fragment == null) 0 else this.fragments.indexOf(fragment))
    }

    fun goTo(position: Int) {
        setCurrentItem(position, false)
    }

    fun goSmoothlyTo(position: Int) {
        setCurrentItem(position, true)
    }

    fun <F : CoreBaseFragment> on(clazz: KClass<F>, invoke: (F) -> Unit) {
        val fragment = fragments.firstOrNull { it.javaClass.name == clazz.java.name }
        fragment?.let {
            // The cast holds because the fragment's class name matched F; nothing runs when no
            // page matches.
            invoke(it as F)
        }
    }

    fun <F : CoreBaseFragment> isIn(clazz: KClass<F>): Boolean {
        val fragment = this.fragments.firstOrNull { it.javaClass.name == clazz.java.name }
        return (if (fragment == null) 0 else this.fragments.indexOf(fragment)) == currentItem
    }

    fun <F : CoreBaseFragment> isNotIn(clazz: KClass<F>): Boolean {
        return !isIn(clazz)
    }

    fun isIn(position: Int) = currentItem == position

    fun isNotIn(position: Int) = !isIn(position)

    fun isInFirst() = currentItem == 0

    fun isInLast() = currentItem == fragments.size - 1

    fun inActive(invoke: (CoreBaseFragment) -> Unit) {
        if (fragments.isNotEmpty()) {
            invoke(fragments[currentItem])
        }
    }

    fun <T : CoreBaseFragment> withInitialFragment(klass: KClass<T>) {
        goTo(klass)
    }

    fun withInitialIndex(index: Int) {
        goTo(index)
    }

    /**
     * Fires only when the count equals the fragment count exactly, so with 3 fragments the third
     * report posts loadCallback to run 2000 ms later on the calling thread's looper.
     */
    private fun verifyReadyState() {
        internalLoad++
        if (internalLoad == fragments.size) {
            Handler().postDelayed(
                {
                    loadCallback.invoke()
                },
                2000
            )
        }
    }

}
