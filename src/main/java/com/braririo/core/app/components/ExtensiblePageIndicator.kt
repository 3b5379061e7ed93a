/*
 * Draws one rounded dot per page of a ViewPager and stretches the dot of the current page.
 * initViewPager must be called first: it registers this view as page-change and adapter listener
 * and copies the pager's current item. onPageScrolled then stores the position and swipe offset,
 * and onDraw turns them into dot widths. onMeasure reserves room for all dots plus one extra
 * width, which the two dots around the swipe share between them.
 */
package com.braririo.core.app.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Page dots for a ViewPager: one dot per page, the dot of the current page stretched into a bar
 * that slides to the next dot while the pages are swiped.
 */
class ExtensiblePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    /**
     * Sizes are in dp scaled to pixels: radius 4, spacing 8, stretched width 24, so the extra
     * width is 16dp.
     */
    private val density = resources.displayMetrics.density
    private val dotRadius = 4 * density
    private val dotSpacing = 8 * density
    private val extendedWidth = 24 * density

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(128, 255, 255, 255) }
    private val rect = RectF()

    private var viewPager: ViewPager? = null
    private var currentPosition = 0
    private var positionOffset = 0f

    /**
     * 0 without a pager or adapter; onMeasure then takes only the padding and onDraw draws
     * nothing.
     */
    private val pageCount: Int
        get() = viewPager?.adapter?.count ?: 0

    fun initViewPager(viewPager: ViewPager) {
        // Unregisters from any earlier pager so a second call does not leave this view following
        // two pagers.
        this.viewPager?.removeOnPageChangeListener(this)
        this.viewPager?.removeOnAdapterChangeListener(this)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        viewPager.addOnAdapterChangeListener(this)
        currentPosition = viewPager.currentItem
        positionOffset = 0f
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount
        // Example for 3 pages: 3 dots of 8dp, 2 gaps of 8dp, plus 16dp extra, which gives 56dp
        // before padding.
        val contentWidth = if (count == 0) 0f else count * 2 * dotRadius + (count - 1) * dotSpacing + (extendedWidth - 2 * dotRadius)
        val width = resolveSize((contentWidth + paddingLeft + paddingRight).toInt(), widthMeasureSpec)
        val height = resolveSize((2 * dotRadius + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count == 0) return

        val extra = extendedWidth - 2 * dotRadius
        val contentWidth = count * 2 * dotRadius + (count - 1) * dotSpacing + extra
        // Centres the dots in the free width; when the view is narrower than the content, left
        // falls below paddingLeft.
        var left = paddingLeft + (width - paddingLeft - paddingRight - contentWidth) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - 2 * dotRadius) / 2

        for (index in 0 until count) {
            // The current dot gives its extra width to the next one as the swipe goes on.
            val stretch = when (index) {
                currentPosition -> 1 - positionOffset
                currentPosition + 1 -> positionOffset
                else -> 0f
            }
            // Example: currentPosition 1 and offset 0.25 give dot 1 a width of 8+16×0.75 = 20dp
            // and dot 2 a width of 12dp; the two stretches sum to 1, so the total width stays
            // constant.
            val dotWidth = 2 * dotRadius + extra * stretch
            rect.set(left, top, left + dotWidth, top + 2 * dotRadius)
            // The white paint passes to the next dot once the swipe is half done.
            canvas.drawRoundRect(rect, dotRadius, dotRadius, if (stretch >= 0.5f) selectedPaint else unselectedPaint)
            left += dotWidth + dotSpacing
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPosition = position
        this.positionOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        // During a swipe onPageScrolled already sets the position, so a selection arriving
        // mid-swipe is ignored instead of making the bar jump.
        if (positionOffset == 0f) {
            currentPosition = position
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * A new adapter can change the page count, so the view is measured again and the offset is
     * reset.
     */
    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        currentPosition = viewPager.currentItem
        positionOffset = 0f
        requestLayout()
        invalidate()
    }
}
