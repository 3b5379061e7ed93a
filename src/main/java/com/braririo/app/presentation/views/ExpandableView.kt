/*
 * A vertical LinearLayout that shows a tappable header (a chevron image and an optional one-line
 * title) above exactly one content child, and shows or hides that child with a bounds transition.
 * initAttrs reads the attributes first. initHeader then builds the header at index 0 and registers
 * a global layout listener. On each layout pass, assertData checks the children and drawables, and
 * reDrawChild makes the content's visibility follow isExpanded. A header tap calls the
 * HeaderListener and then toggleState, which flips isExpanded and reruns reDrawChild. Views marked
 * unique collapse their expanded unique siblings in the same parent when they open.
 */
package com.braririo.app.presentation.views

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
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
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.braririo.R

class ExpandableView : LinearLayout {

    /**
     * The open state that reDrawChild makes the content child follow; ev_is_open sets its starting
     * value.
     */
    private var isExpanded: Boolean = false
    /**
     * When true, expanding this view collapses every other expanded unique ExpandableView under
     * the same parent.
     */
    private var isUnique: Boolean = false
    private var headerPaddingHorizontal: Float = 0f
    private var headerPaddingVertical: Float = 0f

    private var headerBackgroundColor: Int = 0
    private var titleSize = 0f
    private var titleColor: Int = 0
    private var titleMargin: Float = 0f
    private var titleAllCaps = false

    /**
     * Resource ids of animated vector drawables; assertData throws if either cannot be created as
     * one.
     */
    private var imageCollapsedId: Int = 0
    private var imageExpandedId: Int = 0
    /**
     * A color resource id, not a packed color: it is read with getResourceId and resolved through
     * getColorStateList for the chevron tint.
     */
    private var imageColor: Int = 0
    /**
     * Pixel sizes, or WRAP_CONTENT (-2) by default; toInt() in initHeader turns that default back
     * into the layout constant.
     */
    private var imageWidth: Float = 0f
    private var imageHeight: Float = 0f
    private var title: String = ""
    private var titleFont: String? = null

    private var callback: Callback? = null

    private lateinit var imgChevron: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var viewSeparator: View
    private lateinit var containerHeader: RelativeLayout

    private var headerListener: HeaderListener? = null
    /**
     * Stays false until the first global layout pass has synced visibility, so that pass never
     * animates the chevron.
     */
    private var mInitialized: Boolean = false

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        assertData()
        reDrawChild()
        mInitialized = true
    }

    fun isExpanded() = isExpanded

    constructor(context: Context) : super(context) {
        // The child views are created before initAttrs and initView, so the lateinit properties
        // are set when initHeader uses them.
        imgChevron = ImageView(context)
        tvTitle = TextView(context)
        viewSeparator = View(context)
        initAttrs(context, null)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        imgChevron = ImageView(context, attrs)
        tvTitle = TextView(context, attrs)
        viewSeparator = View(context, attrs)
        initAttrs(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        imgChevron = ImageView(context, attrs, defStyle)
        tvTitle = TextView(context, attrs, defStyle)
        viewSeparator = View(context, attrs, defStyle)
        initAttrs(context, attrs)
        initView()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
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

    @SuppressLint("Recycle")
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // Reads with no default style attribute or resource; the finally block recycles the
        // TypedArray even if a read throws.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.ExpandableView, 0, 0
        ).apply {
            try {
                // Read before initView because initHeader builds the header from these values.
                isExpanded = getBoolean(R.styleable.ExpandableView_ev_is_open, false)
                isUnique = getBoolean(R.styleable.ExpandableView_ev_is_unique, false)
                // Vertical padding defaults to half of container_padding, while horizontal padding
                // defaults to all of it.
                headerPaddingVertical = getDimensionPixelSize(
                    R.styleable.ExpandableView_ev_header_padding_vertical,
                    resources.getDimensionPixelOffset(R.dimen.container_padding) / 2
                ).toFloat()
                headerPaddingHorizontal = getDimensionPixelSize(
                    R.styleable.ExpandableView_ev_header_padding_horizontal,
                    resources.getDimensionPixelOffset(R.dimen.container_padding)
                ).toFloat()
                headerBackgroundColor = getColor(
                    R.styleable.ExpandableView_ev_header_background_color,
                    ContextCompat.getColor(context, R.color.white_100)
                )
                title = getString(R.styleable.ExpandableView_ev_title) ?: ""
                titleSize = getDimensionPixelSize(
                    R.styleable.ExpandableView_ev_title_size,
                    resources.getDimensionPixelOffset(R.dimen.global_text_size)
                ).toFloat()
                titleColor = getColor(
                    R.styleable.ExpandableView_ev_title_color,
                    ContextCompat.getColor(context, R.color.braririoBlack)
                )

                titleMargin = getDimensionPixelSize(
                    R.styleable.ExpandableView_ev_title_margin_end,
                    resources.getDimensionPixelOffset(R.dimen.global_layout_margin)
                ).toFloat()
                // Unlike the two booleans above, all caps defaults to true.
                titleAllCaps = getBoolean(R.styleable.ExpandableView_ev_title_all_caps, true)
                imageColor = getResourceId(
                    R.styleable.ExpandableView_ev_image_color,
                    R.color.grey_06
                )
                imageCollapsedId = getResourceId(
                    R.styleable.ExpandableView_ev_image_collapsed_drawable,
                    R.drawable.avd_chevron_down
                )
                imageExpandedId = getResourceId(
                    R.styleable.ExpandableView_ev_image_expanded_drawable,
                    R.drawable.avd_chevron_up
                )
                imageWidth = getDimension(
                    R.styleable.ExpandableView_ev_image_width,
                    ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
                )
                imageHeight = getDimension(
                    R.styleable.ExpandableView_ev_image_height,
                    ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
                )

            } finally {
                recycle()
            }
        }
    }

    private fun initView() {
        orientation = VERTICAL
        initHeader()
    }

    private fun assertData() {

        // The header counts as a child, so exactly one content child means childCount == 2. Zero
        // or two content children throw, both from onMeasure and from the layout listener.
        if (childCount -1 != 1)
            throw IllegalStateException("ExpandableView must host one direct child")

        // The drawables are created only to prove the ids resolve, then discarded.
        AnimatedVectorDrawableCompat.create(context, imageCollapsedId)
            ?: throw IllegalStateException("Collapsed image is null")

        AnimatedVectorDrawableCompat.create(context, imageExpandedId)
            ?: throw IllegalStateException("Expanded image is null")

    }

    private fun initHeader() {
        containerHeader = RelativeLayout(context)
        containerHeader.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        containerHeader.setBackgroundColor(headerBackgroundColor)
        containerHeader.setPadding(
            headerPaddingHorizontal.toInt(),
            headerPaddingVertical.toInt(),
            headerPaddingHorizontal.toInt(),
            headerPaddingVertical.toInt()
        )

        // A generated id lets the title be placed LEFT_OF the chevron.
        imgChevron.id = generateViewId()
        // Shows the unanimated first frame of the drawable that matches the starting state.
        imgChevron.setImageDrawable(
            AnimatedVectorDrawableCompat.create(
                context,
                if (isExpanded) imageExpandedId else imageCollapsedId
            )
        )
        imgChevron.setPadding(12, 0, 12, 0)
        ImageViewCompat.setImageTintList(
            imgChevron,
            ContextCompat.getColorStateList(context, imageColor)
        )
        val layoutParamsImage = RelativeLayout.LayoutParams(
            imageWidth.toInt(),
            imageHeight.toInt(),
        )
        layoutParamsImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParamsImage.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        imgChevron.layoutParams = layoutParamsImage
        containerHeader.addView(imgChevron)

        // The title view is added only for a non-empty title, so a view without ev_title has a
        // header holding just the chevron.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.id = generateViewId()
            tvTitle.text = title
            // titleSize is already in pixels, so COMPLEX_UNIT_PX stops it being scaled again.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
            tvTitle.setTextColor(titleColor)
            tvTitle.maxLines = 1
            tvTitle.ellipsize = TextUtils.TruncateAt.END
            tvTitle.isAllCaps = titleAllCaps
            tvTitle.typeface = ResourcesCompat.getFont(context, R.font.montserrat_light)
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.rightMargin = titleMargin.toInt()
            // LEFT_OF plus the end margin keeps a long, ellipsized title from running under the
            // chevron.
            layoutParams.addRule(RelativeLayout.LEFT_OF, imgChevron.id)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            tvTitle.layoutParams = layoutParams
            containerHeader.addView(tvTitle)
        }
        // The listener runs before toggleState, so it reads isExpanded() as it was before the tap.
        containerHeader.setOnClickListener {
            headerListener?.onClick(this@ExpandableView)
            toggleState()
        }

        // Putting the header at index 0 leaves the user's content as the last child, which
        // reDrawChild relies on.
        addView(containerHeader, 0)
        // While attached, this runs on every global layout: it re-checks the children and
        // re-syncs content visibility with isExpanded. The first pass applies the initial state
        // without animating the chevron, because mInitialized is still false.
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a single registration, since initHeader has already added the same
        // listener.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        // Stops layout callbacks, and the exceptions assertData can throw from them, once the view
        // leaves the window.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * Setter with optional information to retrieve states
     */
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after measuring, so a wrong child count fails at the first measure.
        assertData()
    }

    fun toggleState() =  toggleState(false)

    /**
     * isFromUnique is true when a unique sibling asks this view to collapse; it stops that
     * collapse from reaching the sibling loop again.
     */
    private fun toggleState(isFromUnique: Boolean) {
        val drawable = imgChevron.drawable
        // While the chevron animates, taps are ignored. The drawable is always an
        // AnimatedVectorDrawableCompat, which implements Animatable.
        if ((drawable as Animatable).isRunning)
            return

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

    private fun reDrawChild(isFromUnique: Boolean = false) {
        callback?.end()
        // The content child is the last child, after the header at index 0.
        val child = getChildAt(childCount - 1)
        val visibility = child.visibility
        // Child already shows the requested state
        if (visibility == View.VISIBLE && isExpanded || visibility == View.GONE && !isExpanded)
            // After a toggle, the next layout pass reaches here with the state already applied and
            // returns without animating again.
            return

        // The animation plays the drawable of the state being left. When opening (isExpanded now
        // true), the collapsed animation runs; on its end, a fresh expanded drawable is set as the
        // still image for the next toggle.
        if (mInitialized) {
            val animation = AnimatedVectorDrawableCompat.create(
                context, if (isExpanded) imageCollapsedId else imageExpandedId
            )
            imgChevron.setImageDrawable(animation)
            animation!!.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    // Clears the callback so this finished drawable no longer holds it.
                    animation.clearAnimationCallbacks()
                    imgChevron.setImageDrawable(
                        AnimatedVectorDrawableCompat.create(
                            context, if (isExpanded()) imageExpandedId else imageCollapsedId
                        )
                    )
                }
            })
            animation.start()
        }

        // Only a user-driven expand of a unique view goes further. Example: unique siblings A, B
        // and C with B open; tapping A expands A and calls B.toggleState(true), and B's own pass
        // skips this block.
        if (isUnique && !isFromUnique && isExpanded) {
            callback?.expanded()

            (parent as? ViewGroup)?.apply {
                for (index in 0 until childCount) {
                    if (getChildAt(index) !is ExpandableView) continue
                    (getChildAt(index) as ExpandableView).let {
                        // Skips this view, collapsed siblings and siblings that are not unique.
                        if (it === this@ExpandableView || !it.isExpanded || !it.isUnique) return@let
                        // If that sibling's chevron is still animating, its toggleState returns
                        // early and it stays open.
                        it.toggleState(true)
                    }
                }
            }
        }

        // Ends any running transition on this view first, so rapid toggles do not stack.
        TransitionManager.endTransitions(this)
        val transition = ChangeBounds()
        // Resize clipping clips the content to the changing bounds while it grows or shrinks.
        transition.setResizeClip(true)
        transition.duration = resources
            .getInteger(android.R.integer.config_mediumAnimTime)
            .toLong()

        TransitionManager.beginDelayedTransition(this, transition)
        // This visibility change, made after beginDelayedTransition, is what the transition
        // animates.
        child.visibility = if (isExpanded) VISIBLE else GONE
        callback?.end()
    }


    /**
     * Overloads View.setOnClickListener by parameter type. Header taps reach this listener, and
     * the header's own click handler stays in place.
     */
    fun setOnClickListener(listener: HeaderListener?) {
        this.headerListener = listener
    }

    /**
     * A null title is ignored. The text shows only if tvTitle was added to the header, which needs
     * a non-empty title at construction.
     */
    fun setTitle(title: String?) {
        title?.let {
            this.title = it
            tvTitle.text = it
        }
    }

    interface HeaderListener {
        fun onClick(v: ExpandableView)
    }


    /**
     * expanded() fires only on a user expand of a unique view. end() fires at the start of every
     * reDrawChild call, so on every layout pass too, and again after the visibility change.
     */
    interface Callback {
        fun expanded()
        fun end()
    }
}
