/*
 * Builds a vertical layout with a clickable header row above exactly one content child from the
 * layout, and shows or hides that child. Attributes are read into fields first. The header is
 * built from them and inserted at index 0, so the content child is always last. A global-layout
 * listener checks the structure and matches content visibility to the expanded flag. Header
 * clicks, expand(), collapse() and toggleState() all flip the flag and go through reDrawChild,
 * which animates the chevron and the size change and, in unique mode, collapses expanded unique
 * siblings.
 */
package com.braririo.core.app.presentation.expandable_views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.braririo.core.R

class ExpandableView : LinearLayout {

    /**
     * Target state; after reDrawChild the content is VISIBLE when true and GONE when false.
     */
    private var isExpanded: Boolean = false

    /**
     * When true, expanding this view collapses every other expanded unique ExpandableView in the
     * same parent.
     */
    private var isUnique: Boolean = false

    private var headerPaddingVertical: Float = 0f

    private var headerPaddingHorizontal: Float = 0f

    private var headerListener: HeaderListener? = null

    private var headerBackgroundColor: Int = 0

    /**
     * Must resolve to an animated vector drawable: assertData throws otherwise, and expand,
     * collapse and toggleState cast the chevron drawable to Animatable.
     */
    @DrawableRes
    private var imageCollapsedId: Int = 0

    @DrawableRes
    private var imageExpandedId: Int = 0

    /**
     * Holds a color resource id, not a color value, because it is passed to getColorStateList.
     */
    private var imageColor: Int = 0

    /**
     * The fallback is WRAP_CONTENT as a float (-2f), so an unset size cast back to int still means
     * wrap content in the chevron's layout params.
     */
    private var imageWidth: Float = 0f

    private var imageHeight: Float = 0f

    /**
     * Null when the attribute is absent; in that case the header gets no title view.
     */
    private var title: String? = ""

    private var titleSize: Float = 0f

    private var titleColor: Int = 0

    private var titleMargin: Float = 0f

    private var titleAllCaps: Boolean = true

    /**
     * Stays false until the first global layout pass, so the state taken from XML is applied
     * without playing the chevron animation.
     */
    private var mInitialized: Boolean = false

    /**
     * assertData runs first so that reDrawChild's last child is known to be the content view, and
     * the flag is set only after that first sync.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        assertData()

        reDrawChild()

        mInitialized = true
    }

    private var callback: Callback? = null

    private lateinit var tvTitle: TextView

    private lateinit var imgChevron: ImageView

    private lateinit var containerHeader: RelativeLayout

    @SuppressLint("PrivateResource")
    private lateinit var viewSeparator: View

    /**
     * end() fires at the start of every reDrawChild and again after a visibility change;
     * expanded() fires only when a unique view expands by its own action.
     */
    interface Callback {
        fun expanded()
        fun end()
    }

    /**
     * Called on a header click before the state toggles, so isExpanded() still returns the old
     * state.
     */
    interface HeaderListener {
        fun onClick(view: ExpandableView)
    }

    constructor(context: Context) : super(context) {
        imgChevron = ImageView(context)
        tvTitle = TextView(context)
        viewSeparator = View(context)
        initAttrs(context, null)
        initView()
    }

    /**
     * The same attrs go to the header children, so they also read attributes set on this element.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        imgChevron = ImageView(context, attrs)
        tvTitle = TextView(context, attrs)
        viewSeparator = View(context, attrs)
        initAttrs(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        imgChevron = ImageView(context, attrs, defStyleAttr)
        tvTitle = TextView(context, attrs, defStyleAttr)
        viewSeparator = View(context, attrs, defStyleAttr)
        initAttrs(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        imgChevron = ImageView(context, attrs, defStyleAttr, defStyleRes)
        tvTitle = TextView(context, attrs, defStyleAttr, defStyleRes)
        viewSeparator = View(context, attrs, defStyleAttr, defStyleRes)
        initAttrs(context, attrs)
        initView()
    }

    /**
     * Default header padding is half of container_padding vertically and all of it horizontally;
     * for example, 32px gives 16px top and bottom and 32px left and right. The TypedArray is
     * recycled in finally even if a getter throws.
     */
    private fun initAttrs(context: Context, mAttrs: AttributeSet?) {
        val ta =
            context.theme.obtainStyledAttributes(mAttrs, R.styleable.ExpandableView, 0, 0)
        try {
            isExpanded = ta.getBoolean(R.styleable.ExpandableView_expanded, false)

            isUnique = ta.getBoolean(R.styleable.ExpandableView_unique, false)

            headerPaddingVertical = ta.getDimensionPixelSize(
                R.styleable.ExpandableView_headerPaddingVertical,
                resources.getDimensionPixelOffset(R.dimen.container_padding) / 2
            ).toFloat()

            headerPaddingHorizontal = ta.getDimensionPixelSize(
                R.styleable.ExpandableView_headerPaddingHorizontal,
                resources.getDimensionPixelOffset(R.dimen.container_padding)
            ).toFloat()

            headerBackgroundColor = ta.getColor(
                R.styleable.ExpandableView_headerBackgroundColor, ContextCompat.getColor(context, R.color.white_100)
            )

            title = ta.getString(R.styleable.ExpandableView_titleText)

            titleSize = ta.getDimensionPixelSize(
                R.styleable.ExpandableView_titleSize,
                resources.getDimensionPixelOffset(R.dimen.global_text_size)
            ).toFloat()

            titleColor = ta.getColor(R.styleable.ExpandableView_titleColor, ContextCompat.getColor(context, R.color.braririoBlack)
            )

            titleMargin = ta.getDimensionPixelSize(
                R.styleable.ExpandableView_titleMargin,
                resources.getDimensionPixelOffset(R.dimen.global_layout_margin)
            ).toFloat()

            titleAllCaps = ta.getBoolean(R.styleable.ExpandableView_titleAllCaps, true)

            imageColor = ta.getResourceId(R.styleable.ExpandableView_imageColor, R.color.grey_06)

            imageCollapsedId = ta.getResourceId(R.styleable.ExpandableView_imageCollapsed, R.drawable.avd_chevron_down)

            imageExpandedId = ta.getResourceId(R.styleable.ExpandableView_imageExpanded, R.drawable.avd_chevron_up)

            imageWidth = ta.getDimension(R.styleable.ExpandableView_imageWidth, LayoutParams.WRAP_CONTENT.toFloat())

            imageHeight = ta.getDimension(R.styleable.ExpandableView_imageHeight, LayoutParams.WRAP_CONTENT.toFloat())

        } finally {
            ta.recycle()
        }
    }

    /**
     * Vertical orientation stacks the header above the content child.
     */
    private fun initView() {
        orientation = VERTICAL

        initHeader()
    }

    /**
     * Requires exactly two children: the header plus one content child. The drawables are created
     * only to check that both ids resolve, and each failure throws IllegalStateException.
     */
    private fun assertData() {
        if (childCount - /* including header view */ 1 != 1) {
            throw IllegalStateException("ExpandableView must host one direct child")
        }

        val collapsedImage = AnimatedVectorDrawableCompat.create(context, imageCollapsedId)
            ?: throw IllegalStateException("Collapsed image is null")

        val expandedImage = AnimatedVectorDrawableCompat.create(context, imageExpandedId)
            ?: throw IllegalStateException("Expanded image is null")
    }

    /**
     * The chevron is pinned right and centred, and the title fills the space to its left on one
     * ellipsized line.
     */
    private fun initHeader() {
        containerHeader = RelativeLayout(context)

        containerHeader.layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        containerHeader.setBackgroundColor(headerBackgroundColor)
        containerHeader.setPadding(headerPaddingHorizontal.toInt(), headerPaddingVertical.toInt(), headerPaddingHorizontal.toInt(), headerPaddingVertical.toInt()
        )

        imgChevron.id = View.generateViewId()

        // The starting drawable matches the initial state and is not started, so it shows as a
        // still image.
        imgChevron.setImageDrawable(AnimatedVectorDrawableCompat.create(context, if (isExpanded) imageExpandedId else imageCollapsedId))
        imgChevron.setPadding(12, 0, 12, 0)

        ImageViewCompat.setImageTintList(imgChevron, ContextCompat.getColorStateList(context, imageColor))
        imgChevron.layoutParams = RelativeLayout.LayoutParams(imageWidth.toInt(), imageHeight.toInt())
            .apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
                addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            }
        containerHeader.addView(imgChevron)

        // Covers both null and empty; in either case the title view is never added to the header.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.id = View.generateViewId()
            tvTitle.text = title

            // PX units because titleSize is already in pixels from getDimensionPixelSize; SP would
            // scale it a second time.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)

            tvTitle.setTextColor(titleColor)

            tvTitle.maxLines = 1

            tvTitle.ellipsize = TextUtils.TruncateAt.END

            tvTitle.isAllCaps = titleAllCaps

            tvTitle.typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular)

            tvTitle.layoutParams =
                RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    rightMargin = titleMargin.toInt()
                    // LEFT_OF needs the chevron's generated id set above. Together with
                    // ALIGN_PARENT_LEFT it stretches the title up to the icon, so long text
                    // ellipsizes instead of overlapping it.
                    addRule(RelativeLayout.LEFT_OF, imgChevron.id)
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                    addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
                }

            containerHeader.addView(tvTitle)
        }

        containerHeader.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                if (headerListener != null) headerListener!!.onClick(this@ExpandableView)

                toggleState()
            }
        })

        // The constructor runs before inflated children are added; index 0 keeps the header first
        // so the content child ends up last.
        addView(containerHeader, 0)

        // Runs on every layout pass while the view is attached. Each pass re-checks the
        // structure and re-syncs content visibility with isExpanded; that is a no-op once they
        // already match.
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps a single registration, since initHeader already registered
        // the listener before attach.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        // Removed before super so the listener cannot run once the view is detached.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    fun setCallback(cb: Callback) {
        callback = cb
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Checks the structure on every measure, so a missing or extra child throws during layout.
        assertData()
    }

    fun expand() {
        // Ignored while the chevron animation runs, so state changes cannot overlap mid-animation.
        if ((imgChevron.drawable as Animatable).isRunning) {
            return
        }

        isExpanded = true
        reDrawChild(false)
    }

    fun collapse() {
        if ((imgChevron.drawable as Animatable).isRunning) {
            return
        }

        isExpanded = false
        reDrawChild(false)
    }

    fun toggleState() {
        toggleState(false)
    }

    /**
     * isFromUnique is true when a sibling's unique sweep triggers this call, which keeps this view
     * from starting a sweep of its own.
     */
    private fun toggleState(isFromUnique: Boolean) {
        if ((imgChevron.drawable as Animatable).isRunning) {
            return
        }

        isExpanded = !isExpanded
        reDrawChild(isFromUnique)
    }

    private fun reDrawHeader() {
        if (isExpanded) {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white_100))
            containerHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.finestBlack))
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.grey_04))
            containerHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.white_100))
        }
    }

    /**
     * Returns early when visibility already matches the state, for example when expanded and
     * already VISIBLE, so repeated layout passes change nothing; end() still fires first.
     */
    private fun reDrawChild(isFromUnique: Boolean = false) {
        callback?.end()

        val content = getChildAt(childCount - 1)

        if (content.visibility == VISIBLE && isExpanded) {
            return
        }

        if (content.visibility == GONE && !isExpanded) {
            return
        }

        if (mInitialized) {
            // Plays the drawable of the old state; for example, expanding animates the collapsed
            // icon. When it ends, the still drawable for the current state replaces it and the
            // callbacks are cleared.
            val drawable = AnimatedVectorDrawableCompat.create(context, if (isExpanded) imageCollapsedId else imageExpandedId)
            imgChevron.setImageDrawable(drawable)
            drawable!!.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(ignored: Drawable?) {
                    drawable.clearAnimationCallbacks()
                    // Reads the state when the animation ends, so the icon shows the latest state
                    // if it changed during playback.
                    imgChevron.setImageDrawable(AnimatedVectorDrawableCompat.create(context, if (isExpanded()) imageExpandedId else imageCollapsedId))
                }
            })
            drawable.start()
        }

        // Runs only when this view expands on its own; sibling collapses pass isFromUnique = true,
        // so each sweep happens once.
        if (isUnique && !isFromUnique && isExpanded) {
            if (callback != null) callback!!.expanded()

            if (parent is ViewGroup) {
                val parent = parent as ViewGroup
                var i = 0
                val count = parent.childCount

                while (i < count) {
                    if (parent.getChildAt(i) is ExpandableView) {
                        val customView = parent.getChildAt(i) as ExpandableView

                        // The identity check skips this view; a sibling is collapsed only if it is
                        // both expanded and unique.
                        if (customView !== this && customView.isExpanded &&
                            customView.isUnique) {
                            customView.toggleState(true)
                        }
                    }

                    i++
                }
            }
        }

        // Ending any running transition first lets the new ChangeBounds start from settled bounds.
        TransitionManager.endTransitions(this as ViewGroup?)

        val transition = ChangeBounds()
        // Resize clipping hides the content outside the changing bounds while the size animates.
        transition.setResizeClip(true)
        transition.setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
        TransitionManager.beginDelayedTransition(this as ViewGroup?, transition)

        // Changed after beginDelayedTransition so the transition captures the change and animates
        // it.
        content.visibility = if (isExpanded) VISIBLE else GONE

        if (callback != null) {
            callback!!.end()
        }
    }

    /**
     * Takes a HeaderListener, so it overloads View's setOnClickListener rather than replacing it;
     * the header's own click handler calls it.
     */
    fun setOnClickListener(listener: HeaderListener) {
        headerListener = listener
    }

    fun isExpanded(): Boolean {
        return isExpanded
    }

    fun setTitle(title: String?) {
        // Null is ignored, which keeps the previous title.
        if (title == null) {
            return
        }

        this.title = title

        tvTitle.text = this.title
    }
}
