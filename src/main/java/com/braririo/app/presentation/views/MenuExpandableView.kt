/*
 * Builds a vertical container that shows a tappable header above exactly one XML child and shows
 * or hides that child. Each constructor creates the inner views, reads attributes through
 * initAttrs (except the context-only one), then initHeader builds the header at index 0 and
 * registers a global layout listener. On each global layout and each measure, assertData checks
 * that there is one child besides the header and that both chevron drawables load; reDrawChild
 * then matches the child's visibility to isExpanded. Taps on the header, title or chevron go
 * through toggleState, which flips isExpanded and calls reDrawChild, which plays the chevron
 * animation after the first layout and animates the bounds change.
 */
package com.braririo.app.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.braririo.R

/**
 * The styleable read in initAttrs is named ExpandableView rather than after this class, which is
 * what that lint check flags.
 */
@SuppressLint("CustomViewStyleable")
/**
 * ExpandableView
 * <p>
 * Footprint:
 * - One vertical LinearLayout Main container
 * - One Header (RelativeLayout) added to Main container
 *  - Title (TextView) added to header
 *  - Indicator arrow image (ImageView) added to header
 * - One direct child added
 * <p>
 * Using Example:
 *  <pre>
 *     {@code <com.braririo.common.presentation.views.ExpandableView
 *          android:id="@+id/expandable_id"
 *          android:layout_width="match_parent"
 *          android:layout_height="wrap_content"
 *          app:expandableViewChevronColor="@color/green_05"
 *          app:expandableViewChevronExpandedSrc="@drawable/ic_chevron_bottom"
 *          app:expandableViewChevronCollapsedSrc="@drawable/ic_chevron_top"
 *          app:expandableViewExpanded="false"
 *          app:expandableViewHeaderBackgroundColor="@color/white_100"
 *          app:expandableViewHeaderPaddingHorizontal="@dimen/container_padding"
 *          app:expandableViewHeaderPaddingVertical="@dimen/container_padding"
 *          app:expandableViewTitleColor="@color/braririoBlack"
 *          app:expandableViewTitle="Prepara tu equipaje"
 *          app:expandableViewTitleAllCaps="false"
 *          app:expandableViewTitleSize="@dimen/global_text_size"
 *          app:expandableViewTitleMargin="@dimen/global_layout_margin">
 *
 *          <Child/>
 *
 *      </com.braririo.common.presentation.views.ExpandableView>
 *  }
 * </pre>
 */
class MenuExpandableView : LinearLayout {

    /**
     * Without attributes, initAttrs never runs, so the title stays empty, the chevron resources
     * use the same defaults as initAttrs and the image size is 0 by 0 pixels.
     */
    constructor(context: Context) : super(context) {
        // Created before initView because initHeader configures and adds them; the header
        // container itself is created later, in initHeader.
        this.imgChevron = ImageView(context)
        this.tvTitle = TextView(context)
        this.viewSeparator = View(context)

        imageColor = R.color.grey_06
        imageCollapsedId = R.drawable.avd_chevron_down
        imageExpandedId = R.drawable.avd_chevron_up
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The same attrs go to the inner views, so standard view attributes on the XML tag are
        // also read by them; their layout params are replaced in initHeader.
        this.imgChevron = ImageView(context, attrs)
        this.tvTitle = TextView(context, attrs)
        this.viewSeparator = View(context, attrs)

        // initAttrs must run before initView, since initHeader reads the fields it fills.
        initAttrs(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.imgChevron = ImageView(context, attrs, defStyleAttr)
        this.tvTitle = TextView(context, attrs, defStyleAttr)
        this.viewSeparator = View(context, attrs, defStyleAttr)

        initAttrs(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        this.imgChevron = ImageView(context, attrs, defStyleAttr, defStyleRes)
        this.tvTitle = TextView(context, attrs, defStyleAttr, defStyleRes)
        this.viewSeparator = View(context, attrs, defStyleAttr, defStyleRes)

        initAttrs(context, attrs)
        initView()
    }

    /**
     * Property initializers run before each constructor body, so these defaults never overwrite
     * values set by initAttrs or the context-only constructor. isExpanded true means reDrawChild
     * makes the child VISIBLE, false means GONE.
     */
    private var isExpanded: Boolean = false
    /**
     * When true, an expansion through reDrawChild also calls callback.expanded().
     */
    private var isUnique: Boolean = false
    private var headerPaddingVertical: Float = 0f
    private var headerPaddingHorizontal: Float = 0f
    private var headerBackgroundColor: Int = 0
    private var title: String = ""
    private var titleSize: Float = 0f
    private var titleColor: Int = 0
    private var titleMargin: Float = 0f
    private var titleAllCaps: Boolean = true
    private var titleFont: String? = null

    /**
     * Kept as a color resource id rather than a resolved color, because initHeader loads it with
     * getColorStateList.
     */
    @ColorRes
    private var imageColor: Int = 0

    @DrawableRes
    private var imageCollapsedId: Int = 0

    @DrawableRes
    private var imageExpandedId: Int = 0

    /**
     * Pixel sizes cast to Int for the chevron's layout params; the -2 default from initAttrs
     * equals WRAP_CONTENT.
     */
    private var imageWidth: Float = 0f
    private var imageHeight: Float = 0f

    /**
     * Notified by reDrawChild: end() at its start and again after the visibility change,
     * expanded() only under isUnique.
     */
    private var callback: Callback? = null
    private lateinit var imgChevron: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var containerHeader: RelativeLayout
    private lateinit var viewSeparator: View
    private var headerListener: HeaderListener? = null

    fun isExpanded() = isExpanded

    /**
     * Set only by globalLayoutListener and never reset, so after the first layout every state
     * change animates the chevron.
     */
    private var mInitialized = false

    /**
     * assertData runs first, so reDrawChild never reads the last child of a container that holds
     * anything other than the header plus one child.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        assertData()
        reDrawChild()
        mInitialized = true
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // No default style attribute or resource is passed, so only values from the XML tag or the
        // theme apply.
        val typeArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandableView, 0, 0)
        try {
            isExpanded =
                typeArray.getBoolean(R.styleable.ExpandableView_expandableViewExpanded, false)
            isUnique =
                typeArray.getBoolean(R.styleable.ExpandableView_isExpandableViewUnique, false)

            // Defaults to half of container_padding using integer division, so 15 px gives 7 px.
            headerPaddingVertical = typeArray.getDimensionPixelSize(
                R.styleable.ExpandableView_expandableViewHeaderPaddingVertical,
                resources.getDimensionPixelOffset(R.dimen.container_padding) / 2
            ).toFloat()
            headerPaddingHorizontal = typeArray.getDimensionPixelSize(
                R.styleable.ExpandableView_expandableViewHeaderPaddingHorizontal,
                resources.getDimensionPixelOffset(R.dimen.container_padding)
            ).toFloat()

            headerBackgroundColor = typeArray.getColor(
                R.styleable.ExpandableView_expandableViewHeaderBackgroundColor,
                ContextCompat.getColor(context, R.color.white_100)
            )

            // getString returns null when the attribute is absent and the !! then throws, so
            // inflating from XML requires expandableViewTitle.
            title = typeArray.getString(R.styleable.ExpandableView_expandableViewTitle)!!
            titleSize = typeArray.getDimensionPixelSize(
                R.styleable.ExpandableView_expandableViewTitleSize,
                resources.getDimensionPixelOffset(R.dimen.global_text_size)
            ).toFloat()

            titleColor = typeArray.getColor(
                R.styleable.ExpandableView_expandableViewTitleColor,
                ContextCompat.getColor(context, R.color.braririoBlack)
            )

            titleMargin =
                typeArray.getDimensionPixelSize(
                    R.styleable.ExpandableView_expandableViewTitleMargin,
                    resources.getDimensionPixelOffset(R.dimen.global_layout_margin)
                )
                    .toFloat()

            titleAllCaps =
                typeArray.getBoolean(R.styleable.ExpandableView_expandableViewTitleAllCaps, true)
            imageColor =
                typeArray.getResourceId(
                    R.styleable.ExpandableView_expandableViewChevronColor,
                    R.color.grey_06
                )

            // These ids must name animated vector drawables, since assertData and reDrawChild
            // inflate them with AnimatedVectorDrawableCompat.
            imageCollapsedId =
                typeArray.getResourceId(
                    R.styleable.ExpandableView_expandableViewChevronCollapsedSrc,
                    R.drawable.avd_chevron_down
                )
            imageExpandedId =
                typeArray.getResourceId(
                    R.styleable.ExpandableView_expandableViewChevronExpandedSrc,
                    R.drawable.avd_chevron_up
                )

            //Default wrap_content image dimension
            imageWidth = typeArray.getDimension(
                R.styleable.ExpandableView_expandableViewChevronWidth,
                -2f
            )
            imageHeight = typeArray.getDimension(
                R.styleable.ExpandableView_expandableViewChevronHeight,
                -2f
            )
        } finally {
            // Recycled in finally so the TypedArray is released even when the title's !! throws.
            typeArray.recycle()
        }
    }

    private fun initView() {
        // Vertical so the header sits above the hosted child.
        orientation = VERTICAL
        initHeader()
    }

    /**
     * Throws IllegalStateException when a check fails; called after every measure and on every
     * global layout.
     */
    private fun assertData() {
        //check direct children count, the header is also a child
        check(childCount - 1 == 1) { "MenuExpandableView must host one direct child" }

        //Animated images sources validations
        val chevronCollapsed: Drawable? =
            AnimatedVectorDrawableCompat.create(context, imageCollapsedId)
        // create returns null when the resource cannot be inflated as an animated vector; the
        // empty let only serves to route the null case to run.
        chevronCollapsed?.let {} ?: run { throw IllegalStateException("Collapsed image is null") }

        val chevronExpanded: Drawable? =
            AnimatedVectorDrawableCompat.create(context, imageExpandedId)
        chevronExpanded?.let {} ?: run { throw IllegalStateException("Expanded image is null") }
    }

    private fun initHeader() {
        containerHeader = RelativeLayout(context)
        val layoutParam =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        containerHeader.layoutParams = layoutParam
        containerHeader.setBackgroundColor(headerBackgroundColor)
        containerHeader.setPadding(
            headerPaddingHorizontal.toInt(),
            headerPaddingVertical.toInt(),
            headerPaddingHorizontal.toInt(),
            headerPaddingVertical.toInt()
        )

        // A generated id lets the title's LEFT_OF rule refer to the chevron.
        imgChevron.id = View.generateViewId()
        // Starts from the drawable that matches the initial state; it is not started, so nothing
        // animates here.
        val drawable = AnimatedVectorDrawableCompat.create(
            this.context,
            if (isExpanded) imageExpandedId else imageCollapsedId
        )
        imgChevron.setImageDrawable(drawable)
        // Raw pixels, 12 on each side, not dp.
        imgChevron.setPadding(12, 0, 12, 0)
        ImageViewCompat.setImageTintList(
            imgChevron,
            ContextCompat.getColorStateList(context, this.imageColor)
        )

        val imgLayoutParam = RelativeLayout.LayoutParams(
            imageWidth.toInt(),
            imageHeight.toInt()
        )
        // Pinned to the right and centred vertically; the title is laid out to its left.
        imgLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        imgLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
        imgChevron.layoutParams = imgLayoutParam
        containerHeader.addView(imgChevron)

        // With an empty title the TextView is never added to the header, though it still receives
        // a click listener below.
        if (!TextUtils.isEmpty(this.title)) {
            tvTitle.id = View.generateViewId()
            this.tvTitle.text = this.title
            // Pixel unit because titleSize came from getDimensionPixelSize.
            this.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.titleSize)
            this.tvTitle.setTextColor(this.titleColor)
            this.tvTitle.maxLines = 1
            this.tvTitle.ellipsize = TextUtils.TruncateAt.END
            this.tvTitle.isAllCaps = this.titleAllCaps
            // The typeface is always montserrat_regular, whatever the attributes say.
            var typeface = ResourcesCompat.getFont(this.context, R.font.montserrat_regular)
            this.tvTitle.typeface = typeface

            val tvLayoutParam = RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // The margin keeps a gap before the chevron; with LEFT_OF and ALIGN_PARENT_LEFT the
            // title fills the space left of it and ellipsizes at the end when too long.
            tvLayoutParam.rightMargin = titleMargin.toInt()
            tvLayoutParam.addRule(RelativeLayout.LEFT_OF, this.imgChevron.id)
            tvLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            tvLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            tvTitle.layoutParams = tvLayoutParam
            containerHeader.addView(tvTitle)
        }

        // All three listeners toggle; the title and the header report onClickTitle, the chevron
        // onClickArrow. The title and chevron consume their own taps, so the header listener fires
        // only for taps elsewhere in the header.
        this.tvTitle.setOnClickListener {
            headerListener?.onClickTitle(this)
            toggleState()
        }

        this.imgChevron.setOnClickListener {
            headerListener?.onClickArrow(this)
            toggleState()
        }

        this.containerHeader.setOnClickListener {
            headerListener?.onClickTitle(this)
            toggleState()
        }

        // Index 0 keeps the header first, so the hosted child is expected at the last index, where
        // reDrawChild reads it.
        this.addView(containerHeader, 0)

        // While attached, every global layout checks the child count and syncs
        // the child's visibility again. mInitialized only turns true after the first pass, so the
        // initial state is applied without playing the chevron animation.
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding leaves a single registration after attach, since initHeader
        // already added the listener.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        // Removed on detach so the observer no longer calls into a detached view.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after every measure, so a wrong child count or an unloadable chevron fails during
        // the first measure pass.
        assertData()
    }

    /**
     * Passes false, so an expansion started here may call callback.expanded() when isUnique is
     * set.
     */
    fun toggleState() = toggleState(false)
    private fun toggleState(isFromUnique: Boolean) {
        // The cast relies on the chevron holding an animated drawable, as initHeader and
        // reDrawChild set it. Taps during a running animation are ignored, so the state cannot
        // flip mid-animation.
        val drawable = imgChevron.drawable as Animatable
        if (drawable.isRunning) return
        isExpanded = !isExpanded
        reDrawChild(isFromUnique)
    }

    private fun reDrawHeader() {
        if (isExpanded) {
            this.tvTitle.setTextColor(ContextCompat.getColor(this.context, R.color.white_100))
            this.containerHeader.setBackgroundColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.finestBlack
                )
            )

        } else {
            this.tvTitle.setTextColor(ContextCompat.getColor(this.context, R.color.grey_04))
            this.containerHeader.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white_100))
        }
    }

    private fun reDrawChild(isFromUnique: Boolean = false) {

        // end() fires here even when one of the early returns below follows.
        callback?.end()

        // The last child is the hosted one, because the header was inserted at index 0.
        val childLayout: View = getChildAt(this.childCount - 1)
        // Returns early when visibility already matches the state, which makes repeated global
        // layouts do nothing. Expanded with a VISIBLE child, or collapsed with a GONE child, stops
        // here.
        if (childLayout.visibility == VISIBLE && isExpanded) return
        if (childLayout.visibility ==  GONE && !isExpanded) return

        if (mInitialized) {
            // Plays the drawable of the previous state. When expanding, the collapsed animation
            // runs, then onAnimationEnd swaps in the expanded drawable unstarted, ready for the
            // next toggle.
            val drawable = AnimatedVectorDrawableCompat.create(
                this.context,
                if (isExpanded) imageCollapsedId else imageExpandedId
            )
            imgChevron.setImageDrawable(drawable)
            val callback = object: Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(ignored: Drawable) {
                    // Clearing the callbacks keeps the finished drawable from holding this
                    // listener.
                    drawable!!.clearAnimationCallbacks()
                    imgChevron.setImageDrawable(
                        AnimatedVectorDrawableCompat.create(
                            this@MenuExpandableView.context,
                            if (isExpanded) imageExpandedId else imageCollapsedId
                        )
                    )
                }
            }
            drawable!!.registerAnimationCallback(callback)
            drawable.start()
        }

        // Only expansions call expanded(); a collapse or a call with isFromUnique true skips it.
        if (isUnique && isFromUnique.not()) {
            this.isExpanded.let {
                if (it) this.callback?.expanded()
            }
        }

        // Any transition still running on this view is ended first, so the new one starts from
        // settled bounds.
        TransitionManager.endTransitions(this)
        val transition = ChangeBounds()
        // With resize clip, the child is revealed or hidden by clipping while its bounds animate,
        // over the platform's medium animation time.
        transition.setResizeClip(true)
        transition.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        // beginDelayedTransition must come before the visibility change so the transition captures
        // the bounds as they were.
        TransitionManager.beginDelayedTransition(this, transition)
        childLayout.visibility = if (this.isExpanded) VISIBLE else GONE

        this.callback?.end()
    }

    /**
     * Reports which part of the header was tapped; the state toggle runs right after either call.
     */
    interface HeaderListener {
        fun onClickTitle(view: MenuExpandableView)
        fun onClickArrow(view: MenuExpandableView)
    }

    interface Callback {
        fun expanded()
        fun end()
    }

    /**
     * Overloads View.setOnClickListener by parameter type. It only stores the header listener and
     * does not make this view itself clickable.
     */
    fun setOnClickListener(listener: HeaderListener?) {
        this.headerListener = listener
    }

    /**
     * A null title is ignored. Only the text changes; styling, and whether the TextView is in the
     * header at all, were fixed by initHeader.
     */
    fun setTitle(title: String?) {
        title?.let { t ->
            this.title = t
            tvTitle.text = t
        }
    }
}
