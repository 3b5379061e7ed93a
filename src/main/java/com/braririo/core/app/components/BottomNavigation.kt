/*
 * Builds a horizontal bottom tab bar in code. withItems or withItemsTypedFragment clear the bar,
 * check item ids, and turn each ItemBottomNavigation into an equal-width icon-and-label column;
 * withViewPager then ties it to a SimpleViewPager so page changes restyle items by index or by
 * fragment class. Item clicks move the pager and report the index to the OnIndexChangeListener.
 * Every restyle goes through itemActive or itemInactive, which act only when an item's active flag
 * changes.
 */
package com.braririo.core.app.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.braririo.core.R
import com.braririo.core.app.presentation.fragments.CoreBaseFragment
import com.braririo.kosmo.then
import com.braririo.kosmo.toPxIn
import org.jetbrains.anko.backgroundResource
import kotlin.reflect.KClass

class BottomNavigation : LinearLayout {

    /**
     * Kept so that withItems can rerun init with the same XML attributes when it resets the weight
     * sum.
     */
    private var attrs: AttributeSet? = null

    private lateinit var viewPager: SimpleViewPager

    private var onIndexChangeListener: OnIndexChangeListener? = null

    /**
     * Items in build order, so a position here equals the index assigned in itemBuilder.
     */
    private val itemViews = mutableListOf<ItemBottomNavigation<*>>()

    interface OnIndexChangeListener {
        fun indexChange(index: Int)
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    /**
     * Width defaults to -1 (MATCH_PARENT) and height to 56.toPxIn(context); layout_width and
     * layout_height from XML override them, read at positions 2 and 3 of the requested attribute
     * array.
     */
    private fun init(attrs: AttributeSet?, mWeight: Float = 1.0f) {
        this.attrs = attrs

        var mWidth = -1
        var mHeight = 56.toPxIn(context)

        setBackgroundColor(ContextCompat.getColor(context, R.color.black_100))

        attrs?.let {
            val a = context.obtainStyledAttributes(
                attrs,
                intArrayOf(
                    android.R.attr.id, // 0
                    android.R.attr.background, // 1
                    android.R.attr.layout_width, // 2
                    android.R.attr.layout_height, // 3
                    android.R.attr.layout_alignParentBottom // 4
                )
            )

            mWidth = a.getLayoutDimension(2, mWidth)
            mHeight = a.getLayoutDimension(3, mHeight)

            a.recycle()
        }

        // New params are created only when none exist, so params assigned by a parent or an
        // earlier call are kept and the computed size is not used.
        if (layoutParams == null) {
            layoutParams = ConstraintLayout.LayoutParams(mWidth, mHeight)
        }

        // weightSum becomes mWeight, which withItems passes as the item count; with each item
        // weighted 1, three items each take a third of the width.
        layoutParams = layoutParams.apply {
            weightSum = mWeight
        }

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Activates the item whose fragment class name equals klass and deactivates the rest; items
     * without a fragment always end up inactive.
     */
    fun <T: CoreBaseFragment> withInitialFragment(klass: KClass<T>) : BottomNavigation {
        itemViews.forEach {
            if (it.fragment?.java?.name == klass.java.name) {
                itemActive(it)
            } else {
                itemInactive(it)
            }
        }

        return this
    }

    /**
     * Rebuilds the bar from scratch; verifyItems runs after the old views are cleared, so a bad id
     * throws IdentifierException and leaves the bar empty.
     */
    fun withItems(isActiveFirstItem: Boolean = false, vararg items: ItemBottomNavigation<*>) : BottomNavigation {
        removeAllViews()
        itemViews.clear()

        verifyItems(*items)

        init(attrs, items.size.toFloat())

        items.forEachIndexed { index, item ->
            itemBuilder(item, index)
        }

        if (isActiveFirstItem) {
            itemActive(itemViews.first())
        } else {
            itemInactive(itemViews.first())
        }

        return this
    }

    fun <T : CoreBaseFragment> withItemsTypedFragment(
        isActiveFirstItem: Boolean = false,
        vararg items: ItemBottomNavigation<T>
    ) : BottomNavigation {
        removeAllViews()
        itemViews.clear()

        verifyItems(*items)

        init(attrs, items.size.toFloat())

        items.forEachIndexed { index, item ->
            itemBuilder(item, index)
        }

        if (isActiveFirstItem) {
            itemActive(itemViews.first())
        } else {
            itemInactive(itemViews.first())
        }

        return this
    }

    fun withViewPager(viewPager: SimpleViewPager) : BottomNavigation {
        this.viewPager = viewPager

        // After itemBuilder every item's index is 0 or more, so the index-based callback is chosen
        // whenever items exist; calling this before withItems registers the fragment-class
        // callback instead.
        if (itemViews.isNotEmpty() && itemViews[0].index != -1) {
            // On each page change the item whose index equals the page index becomes active and
            // all others inactive.
            this.viewPager.onIndexedPageChangedCallback { index ->
                itemViews.forEach {
                    when (it.index) {
                        -1 -> {
                            itemInactive(it)
                        }
                        index -> {
                            itemActive(it)
                        }
                        else -> {
                            itemInactive(it)
                        }
                    }
                }
            }
        } else {
            this.viewPager.onTypedPageChangedCallback { klass ->
                itemViews.forEach {
                    if (it.fragment?.java?.name == klass.java.name) {
                        itemActive(it)
                    } else {
                        itemInactive(it)
                    }
                }
            }
        }
        return this
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside itemViews.
     */
    fun itemActive(index: Int) {
        itemActive(itemViews[index])
    }

    private fun itemActive(item: ItemBottomNavigation<*>) {
        // The active flag guards the restyle, so calling this on an already active item changes
        // nothing.
        if (!item.active) {
            item.backgroundResource = getActiveDrawable(item.isFromTutorial)
            item.imageView?.setColorFilter(ContextCompat.getColor(context, getActiveColor(item.isFromTutorial)))
            item.textView?.setTextColor(ContextCompat.getColor(context, getActiveColor(item.isFromTutorial)))

            item.active = true
        }
    }

    private fun getActiveDrawable(isFromTutorial: Boolean) = isFromTutorial.then(R.color.white_100) ?: R.color.itemNavigationColor

    private fun getActiveColor(isFromTutorial: Boolean) = isFromTutorial.then(R.color.colorBraririo) ?: R.color.white_100

    fun itemInactive(index: Int) {
        itemInactive(itemViews[index])
    }

    /**
     * Restores the shared inactive background and white tint; like itemActive, it does nothing if
     * the flag already matches.
     */
    private fun itemInactive(item: ItemBottomNavigation<*>) {
        if (item.active) {
            item.backgroundResource = R.drawable.background_item_not_active_bottom_navigation_home
            item.imageView?.setColorFilter(ContextCompat.getColor(context, R.color.white_100))
            item.textView?.setTextColor(ContextCompat.getColor(context, R.color.white_100))

            item.active = false
        }
    }

    /**
     * Turns an item into a vertical column with zero width and weight 1, adds icon then label,
     * wires the click, and appends it to both the layout and itemViews.
     */
    private fun itemBuilder(item: ItemBottomNavigation<*>, index: Int) {
        item.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        }

        item.index = index
        item.orientation = VERTICAL
        item.gravity = Gravity.CENTER
        item.backgroundResource = R.drawable.background_item_not_active_bottom_navigation_home
        item.setPadding(0, 4.toPxIn(context), 0, 0)

        buildIcon(item)
        buildText(item)

        // Fragment-backed items jump the pager with goTo and are activated right away; index-only
        // items scroll with goSmoothlyTo. Without a pager nothing moves, but the listener still
        // receives the item's index.
        item.setOnClickListener {
            if (it is ItemBottomNavigation<*>) {
                if (this::viewPager.isInitialized && item.fragment != null) {
                    viewPager.goTo(item.fragment!!)

                    itemActive(item)
                } else if (this::viewPager.isInitialized && item.index != -1) {
                    viewPager.goSmoothlyTo(item.index)
                }

                onIndexChangeListener?.indexChange(item.index)
            }
        }

        addView(item)
        itemViews.add(item)
    }

    /**
     * Icon height is fixed at 22.toPxIn(context) and tinted white; item.padding is applied on all
     * four sides only when non-zero.
     */
    private fun buildIcon(item: ItemBottomNavigation<*>) {
        val imageView = AppCompatImageView(context)

        imageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            22.toPxIn(context)
        )

        imageView.setColorFilter(ContextCompat.getColor(context, R.color.white_100))

        imageView.setImageResource(item.drawable)

        if (item.padding != 0) {
            item.padding.let {
                imageView.setPadding(it, it, it, it)
            }
        }

        item.addView(imageView)
        item.imageView = imageView
    }

    private fun buildText(item: ItemBottomNavigation<*>) {
        val textView = AppCompatTextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                0,
                4.toPxIn(context),
                0,
                0
            )
        }
        textView.text = context.resources.getString(item.text)
        textView.setTextColor(ContextCompat.getColor(context, R.color.white_100))
        textView.textSize = 10f

        item.addView(textView)
        item.textView = textView
    }

    class IdentifierException(message: String) : Exception(message)

    /**
     * Rejects an empty itemId, or one already seen in the same call, with IdentifierException; for
     * example, ids home, search, home fail on the third item.
     */
    private fun verifyItems(vararg items: ItemBottomNavigation<*>) {
        val itemsIds = mutableListOf<String>()

        items.forEach {
            if (it.itemId.isEmpty()) {
                throw IdentifierException("No identifier defined for the item: $it")
            }

            if (itemsIds.contains(it.itemId)) {
                throw IdentifierException("Identifier `${it.itemId}` already added")
            }

            itemsIds.add(it.itemId)
        }
    }

    /**
     * Replaces any previous listener, since only one is held, and it is called on every item
     * click.
     */
    fun onIndexChangeListener(listener: OnIndexChangeListener) {
        this.onIndexChangeListener = listener
    }
}
